/*
 * Calls into the Entry class by reflection, so this module compiles without it. Each method loads
 * the class by name, creates a new instance with its no-argument constructor, and invokes a public
 * method on that instance. Reflection failures propagate to the caller.
 */
package com.lanvezo.ott.reflect

import android.content.Context

class ReflectBridge {

    companion object {

        @Throws(ClassNotFoundException::class)
        fun loadEntryClass(): Class<*> {
            return Class.forName("com.lanvezo.ott.hedxyouku.Entry")
        }

        fun getPartnerUserAccount(): String {
            var cls = loadEntryClass()
            if (cls != null) {
                val method = cls.getMethod("getPartenerUserAccount")
                val obj = cls.newInstance()
                // A return value that is not a String makes this cast throw ClassCastException.
                var flag = method.invoke(obj) as String
                return flag

            } else {
                return ""
            }
        }

        fun thirdLogin(context: Context?) {
            var cls = loadEntryClass()
            if (cls != null) {
                val method = cls.getMethod("doThirdLogin", Context::class.java)
                val obj = cls.newInstance()
                method.invoke(obj, context)
            }
        }
    }
}
