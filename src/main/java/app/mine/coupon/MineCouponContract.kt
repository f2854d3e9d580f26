/*
 * Presenter contract for the coupon screen; adds nothing beyond BasicDestroyable.
 */
package app.mine.coupon

import app.mvp.presenter.BasicDestroyable

interface MineCouponContract : BasicDestroyable
