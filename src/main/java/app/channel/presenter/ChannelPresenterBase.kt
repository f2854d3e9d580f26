/*
 * Channel presenter contract, carrying only what BasicDestroyable declares.
 */
package app.channel.presenter

import app.mvp.presenter.BasicDestroyable

interface ChannelPresenterBase : BasicDestroyable
