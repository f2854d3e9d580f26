/*
 * Lottery record presenter contract that adds nothing to BasicDestroyable.
 */
package app.lottery.record

import app.mvp.presenter.BasicDestroyable

interface LotteryContract : BasicDestroyable
