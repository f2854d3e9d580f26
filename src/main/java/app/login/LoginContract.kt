/*
 * Login presenter contract that adds nothing to BasicDestroyable.
 */
package app.login

import app.mvp.presenter.BasicDestroyable

interface LoginContract : BasicDestroyable
