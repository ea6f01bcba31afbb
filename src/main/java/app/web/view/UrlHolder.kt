/*
 * Carries a URL to a WebViewFragment and compares, hashes and prints by that URL alone.
 */
package app.web.view

import com.Oo.o.Oo.NativeDecoder

class UrlHolder : Any(){
    /**
     * Must be set before equals, hashCode, toString or applyTo, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var url: String
    fun applyTo(fragment: WebViewFragment){
        fragment.setUrl(url)
    }

    override fun equals(other: Any?): Boolean {
        if(this===other){
            return true
        }
        if(!(other is UrlHolder)){
            return false
        }
        if(this.url!=other.url){
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        return url.hashCode()
    }

    override fun toString(): String {
        return NativeDecoder.decodeString(
            byteArrayOf(), 197
        )+url+")"
    }
}
