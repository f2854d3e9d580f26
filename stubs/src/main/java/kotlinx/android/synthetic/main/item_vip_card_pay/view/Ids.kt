// Stand-in for the kotlinx.android.synthetic compiler plugin (Gradle only): the views of layout
// item_vip_card_pay by id, looked up with findViewById.
package kotlinx.android.synthetic.main.item_vip_card_pay.view

import com.tv.wellavex.R

val android.view.View.itemVipPayPriceAllBg: com.dalsaria.gonzalez.view.GonView get() = findViewById<com.dalsaria.gonzalez.view.GonView>(R.id.itemVipPayPriceAllBg)!!
val android.view.View.itemVipPayPriceLeftBg: com.dalsaria.gonzalez.view.GonView get() = findViewById<com.dalsaria.gonzalez.view.GonView>(R.id.itemVipPayPriceLeftBg)!!
val android.view.View.itemVipPayPriceTopRoot: com.dalsaria.gonzalez.layout.GonConstraintLayout get() = findViewById<com.dalsaria.gonzalez.layout.GonConstraintLayout>(R.id.itemVipPayPriceTopRoot)!!
val android.view.View.itemVipPayPriceBottomRoot: com.dalsaria.gonzalez.layout.GonConstraintLayout get() = findViewById<com.dalsaria.gonzalez.layout.GonConstraintLayout>(R.id.itemVipPayPriceBottomRoot)!!
val android.view.View.itemVipPayPriceType: com.dalsaria.gonzalez.view.GonTextView get() = findViewById<com.dalsaria.gonzalez.view.GonTextView>(R.id.itemVipPayPriceType)!!
val android.view.View.itemVipPayPriceUnit: com.dalsaria.gonzalez.view.GonTextView get() = findViewById<com.dalsaria.gonzalez.view.GonTextView>(R.id.itemVipPayPriceUnit)!!
val android.view.View.itemVipPayCurPrice: com.dalsaria.gonzalez.view.GonTextView get() = findViewById<com.dalsaria.gonzalez.view.GonTextView>(R.id.itemVipPayCurPrice)!!
val android.view.View.itemVipPayOldPrice: com.dalsaria.gonzalez.view.GonTextView get() = findViewById<com.dalsaria.gonzalez.view.GonTextView>(R.id.itemVipPayOldPrice)!!
val android.view.View.itemVipPayPriceTopRightDes: com.dalsaria.gonzalez.view.GonTextView get() = findViewById<com.dalsaria.gonzalez.view.GonTextView>(R.id.itemVipPayPriceTopRightDes)!!
val android.view.View.itemVipPayPriceTopBottomDes: com.dalsaria.gonzalez.view.GonTextView get() = findViewById<com.dalsaria.gonzalez.view.GonTextView>(R.id.itemVipPayPriceTopBottomDes)!!
val android.view.View.itemVipPayPriceTopDiscount: com.dalsaria.gonzalez.view.GonImageView get() = findViewById<com.dalsaria.gonzalez.view.GonImageView>(R.id.itemVipPayPriceTopDiscount)!!
val android.view.View.itemVipPayPriceBottomDiscount: com.dalsaria.gonzalez.view.GonImageView get() = findViewById<com.dalsaria.gonzalez.view.GonImageView>(R.id.itemVipPayPriceBottomDiscount)!!
val android.view.View.itemVipPayPriceSelectArrow: com.dalsaria.gonzalez.view.GonImageView get() = findViewById<com.dalsaria.gonzalez.view.GonImageView>(R.id.itemVipPayPriceSelectArrow)!!
val android.view.View.itemVipPayPriceRight: com.dalsaria.gonzalez.view.GonImageView get() = findViewById<com.dalsaria.gonzalez.view.GonImageView>(R.id.itemVipPayPriceRight)!!
