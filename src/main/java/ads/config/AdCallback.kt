/*
 * Holds an ad configuration as string fields, mostly named for Gson through @SerializedName or
 * through @FieldKey, plus several nested lists of AdInfo2 entries. Numeric settings are kept as
 * raw strings and turned into numbers only when read. Property delegates hand FallbackDelegate a
 * parsing callable and a default callable, while other getters parse in place with a fixed
 * fallback. Two transient caches, one for createdAt from the session value and one for loadSession
 * from f, are filled on first call and then kept. The session value posId also feeds
 * FallbackLongCallable, the default behind every LazyLong property, and it is read at the moment
 * that callable runs.
 */
package ads.config

import ads.delegate.FallbackDelegate
import app.common.text.StringDecryptor.decryptString
import com.google.gson.annotations.SerializedName
import com.Oo.o.Oo.NativeDecoder.decodeString
import java.util.concurrent.Callable

/**
 * Plain mutable holder: nearly every stored field has a matching getter and setter that read or
 * assign it directly, with no checks, so any string, including an empty one, can be stored.
 */
class AdCallback {
    @FieldKey("q")
    private var closeFlag: String? = null

    @SerializedName("pEt")
    private var pEt: String? = null

    @FieldKey("r")
    private var r: String? = null

    @SerializedName("")
    private var emptyKey: String? = null

    @SerializedName("pIt")
    private var pIt: String? = null

    @FieldKey("p")
    private var p: String? = null

    @FieldKey("j")
    private var j: List<AdInfo2>? = null

    @SerializedName("pSt")
    private var pSt: String? = null

    @FieldKey("m")
    private var m: List<AdInfo2>? = null

    @FieldKey("f2")
    private var f2: List<AdInfo2>? = null

    @FieldKey("n")
    private var n: List<AdInfo2>? = null

    @FieldKey("i")
    private var i: List<AdInfo2>? = null

    @SerializedName("animStyleCtr")
    private var animStyleCtr: Array<ActivityHost>? = null

    @SerializedName("lotteStyleCtr")
    private var lotteStyleCtr: ActivityHost? = null

    @FieldKey("h")
    private var h: List<AdInfo2>? = null

    @FieldKey("o")
    private var o: String? = null

    @SerializedName("showSettingPage")
    private var showSettingPage: String? = null

    @SerializedName("highAdScenes")
    private var highAdScenes: AdConfigResponse? = null

    @SerializedName("openLifeTime")
    private var openLifeTime: String? = null

    @SerializedName("taPointStyle")
    private var taPointStyle: List<AdInfo2>? = null

    @FieldKey("l")
    private var l: List<AdInfo2>? = null

    /**
     * Session value. Its raw text is read by getSession, parsed once by computeCreatedAt, used as
     * the second choice in orPosId, and consulted by FallbackLongCallable for every LazyLong
     * default.
     */
    @FieldKey("e")
    private var posId: String? = decodeString(byteArrayOf(), 129)

    @FieldKey("f")
    private var f: String? = ""

    @Transient
    private var createdAtRaw: Long = -1

    /**
     * Same -1 sentinel scheme as createdAtRaw, backing loadSession. It is also transient, so it is
     * not part of the serialized form.
     */
    @Transient
    private var cachedInt: Int = -1

    @FieldKey("g")
    private var g: String = ""

    @FieldKey("k")
    private var k: String = decryptString(byteArrayOf(), 75)

    @FieldKey("a4")
    private var a4: String = decryptString(byteArrayOf(), 215)

    @FieldKey("a5")
    private var a5: String = decodeString(byteArrayOf(), 71)

    @FieldKey("a6")
    private var a6: String = decryptString(byteArrayOf(), 251)

    @FieldKey("a7")
    private var a7: String = decodeString(byteArrayOf(), 30)

    @FieldKey("a8")
    private var a8: String = decodeString(byteArrayOf(), 115)

    @FieldKey("a9")
    private var a9: String = decodeString(byteArrayOf(), 44)

    @FieldKey("s")
    private var s: String = decryptString(byteArrayOf(), 198)

    @FieldKey("t")
    private var t: String = decryptString(byteArrayOf(), 219)

    @FieldKey("u")
    private var u: String = decryptString(byteArrayOf(), 9)

    @FieldKey("v")
    private var v: String = decodeString(byteArrayOf(), 204)

    @FieldKey("v1")
    private var v1: String = decryptString(byteArrayOf(), 118)

    @FieldKey("w")
    private var w: String = decodeString(byteArrayOf(), 159)

    @FieldKey("x")
    private var x: String = decodeString(byteArrayOf(), 114)

    @FieldKey("y")
    private var y: String = decodeString(byteArrayOf(), 121)

    @FieldKey("z")
    private var z: String = decryptString(byteArrayOf(), 0)

    @FieldKey("a1")
    private var a1: String = decodeString(byteArrayOf(), 162)

    @FieldKey("b1")
    private var b1: String = decodeString(byteArrayOf(), 186)

    @FieldKey("c1")
    private var c1: String = ""

    @FieldKey("d1")
    private var d1: String = decryptString(byteArrayOf(), 123)

    @FieldKey("e1")
    private var e1: String = decryptString(byteArrayOf(), 146)

    @FieldKey("f1")
    private var f1: String = decryptString(byteArrayOf(), 196)

    @FieldKey("g1")
    private var g1: String = ""

    @FieldKey("h1")
    private var h1: String = decodeString(byteArrayOf(), 96)

    @FieldKey("i1")
    private var i1: String = decryptString(byteArrayOf(), 53)

    @FieldKey("j1")
    private var j1: String = decryptString(byteArrayOf(), 46)

    @FieldKey("a2")
    private var a2: String = decryptString(byteArrayOf(), 66)

    @FieldKey("a3")
    private var a3: String = decryptString(byteArrayOf(), 179)

    @FieldKey("b2")
    private var b2: String = decryptString(byteArrayOf(), 159)

    @FieldKey("c2")
    private var c2: String = decodeString(byteArrayOf(), 122)

    @FieldKey("d2")
    private var d2: String = decryptString(byteArrayOf(), 190)

    @FieldKey("e2")
    private var e2: String = decryptString(byteArrayOf(), 171)

    @SerializedName("taAdIt")
    private var taAdIt: String = decodeString(byteArrayOf(), 130)

    @FieldKey("g2")
    private var g2: String = decryptString(byteArrayOf(), 242)

    /**
     * Each of these four properties parses its own field only when that field is non-empty and
     * differs from a decoded marker string. Otherwise, or when the text is not a whole number, the
     * callable gives null. The LazyLong wrapper pairs it with FallbackLongCallable as the default.
     */
    val sessionLive: Long by LazyLong(Callable<Long?> {
        s.takeIf { it.isNotEmpty() && it != decryptString(byteArrayOf(), 101) }?.toLongOrNull()
    })

    val sessionIdLive: Long by LazyLong(Callable<Long?> {
        t.takeIf { it.isNotEmpty() && it != decryptString(byteArrayOf(), 232) }?.toLongOrNull()
    })

    val adCacheLive: Long by LazyLong(Callable<Long?> {
        u.takeIf { it.isNotEmpty() && it != decodeString(byteArrayOf(), 222) }?.toLongOrNull()
    })

    val refreshLive: Long by LazyLong(Callable<Long?> {
        a2.takeIf { it.isNotEmpty() && it != decryptString(byteArrayOf(), 113) }?.toLongOrNull()
    })

    /**
     * This callable parses a fixed empty string, which never parses as a Long, so it always
     * returns null. The same holds for busyLive and showingLive, which leaves their values to
     * FallbackDelegate and its FallbackLongCallable default.
     */
    val itemResultLive: Long by LazyLong(EmptyLongCallableA())

    val busyLive: Long by LazyLong(EmptyLongCallableB())

    val showingLive: Long by LazyLong(EmptyLongCallableC())

    /**
     * v is parsed as an Int and raised to at least 1, and 50 is supplied as the default callable.
     * For example, "0" gives 1, "-7" gives 1, "80" gives 80, and "abc" gives null from the parsing
     * callable.
     */
    val maxCount: Int by positiveIntDelegate(50) { v }

    val v1Count: Int by positiveIntDelegate(150) { v1 }

    /**
     * Declared var, so assignments go through FallbackDelegate's setter. The lambda only reads x,
     * and nothing shown writes x back from the delegate.
     */
    var xCount: Int by positiveIntDelegate(50) { x }

    var wCount: Int by positiveIntDelegate(50) { w }

    var b2Count: Int by positiveIntDelegate(50) { b2 }

    /**
     * Same scheme with Long values: k parsed, raised to at least 1, and 120 given as the default.
     */
    val kInterval: Long by positiveLongDelegate(120L) { k }

    @Deprecated("always true")
    val isAvailable: Boolean
        get() = true

    /**
     * Builds a FallbackDelegate from two callables. The first always returns defaultValue. The
     * second calls source each time it runs, so it sees the field's current text, and it returns
     * null for text that is not a whole number.
     */
    private fun positiveIntDelegate(defaultValue: Int, source: () -> String?): FallbackDelegate<Int> {
        return FallbackDelegate<Int>(ConstantIntCallable(defaultValue), FunctionIntCallable(source))
    }

    /**
     * Long counterpart of positiveIntDelegate. It uses ConstantLongCallable and
     * FunctionLongCallable, so parsed values below 1 also become 1.
     */
    private fun positiveLongDelegate(defaultValue: Long, source: () -> String?): FallbackDelegate<Long> {
        return FallbackDelegate<Long>(ConstantLongCallable(defaultValue), FunctionLongCallable(source))
    }

    /**
     * Wraps source in NullableFunctionLongCallable. Values are not clamped, but empty text and one
     * decoded marker are turned into null before parsing.
     */
    private fun lazyLongDelegate(source: () -> String?): LazyLong {
        return LazyLong(NullableFunctionLongCallable(source))
    }

    /**
     * Computed once and kept. A later setSession does not change the result unless the stored
     * value is still -1.
     */
    private fun computeCreatedAt(): Long {
        if (createdAtRaw == -1L) {
            // posId goes through toIntOrNull before widening. "1700" gives 1700, but "3000000000"
            // is outside Int range and, like null or "abc", gives 0. A posId of "-1" stores -1
            // again, so parsing repeats on the next call.
            createdAtRaw = posId?.toIntOrNull()?.toLong() ?: 0L
        }
        return createdAtRaw
    }

    /**
     * Backs loadSession and isSessionActive. After the first call, setF no longer changes the
     * result unless the cached value is -1.
     */
    private fun computeCachedInt(): Int {
        if (cachedInt == -1) {
            // "2" gives 2. Null, "" or "x" gives 1, so isSessionActive reports true when f is
            // missing or unparseable. A value of "-1" keeps the sentinel, so parsing repeats on
            // the next call.
            cachedInt = f?.toIntOrNull() ?: 1
        }
        return cachedInt
    }

    // Returns the value when usable, else the session value, else a built-in default.
    private fun orPosId(value: String?): String {
        // Null and the empty string are treated alike here. Only text that is also different from
        // the decoded marker is returned unchanged.
        if (!value.isNullOrEmpty() && value != decodeString(byteArrayOf(), 22)) {
            return value
        }
        return posId.takeUnless { it.isNullOrEmpty() } ?: decryptString(byteArrayOf(), 51)
    }

    /** Delegate whose default is taken from the session value. */
    inner class LazyLong(callable: Callable<Long?>) : FallbackDelegate<Long>(FallbackLongCallable(), callable)

    /** Default for [LazyLong]: the session value parsed as a number, or 60. */
    inner class FallbackLongCallable : Callable<Long> {
        /**
         * An empty or null session value is replaced by a built-in string before parsing. A
         * non-empty but non-numeric value is parsed as is and fails. For example, posId "90" gives
         * 90, while posId "abc" gives 60.
         */
        override fun call(): Long {
            val raw = getSession().takeUnless { it.isNullOrEmpty() }
            return (raw ?: decryptString(byteArrayOf(), 87)).toLongOrNull() ?: 60L
        }
    }

    private class ConstantLongCallable(private val value: Long) : Callable<Long> {
        override fun call(): Long = value
    }

    private class ConstantIntCallable(private val value: Int) : Callable<Int> {
        override fun call(): Int = value
    }

    /**
     * Used by positiveLongDelegate. "0" gives 1, "300" gives 300, and "1.5" gives null because
     * toLongOrNull accepts only whole numbers.
     */
    private class FunctionLongCallable(private val source: () -> String?) : Callable<Long?> {
        override fun call(): Long? = source()?.toLongOrNull()?.coerceAtLeast(1L)
    }

    /**
     * Unlike FunctionLongCallable, this callable applies no lower bound, so "-5" comes back as -5.
     */
    private class NullableFunctionLongCallable(private val source: () -> String?) : Callable<Long?> {
        override fun call(): Long? = source()
            ?.takeIf { it.isNotEmpty() && it != decodeString(byteArrayOf(48), 96) }
            ?.toLongOrNull()
    }

    /**
     * Int version of FunctionLongCallable. Values outside Int range, such as "3000000000", give
     * null instead of being clamped.
     */
    private class FunctionIntCallable(private val source: () -> String?) : Callable<Int?> {
        override fun call(): Int? = source()?.toIntOrNull()?.coerceAtLeast(1)
    }

    /**
     * A and B and C each have the same body. Each always yields null, because the local value is a
     * non-null empty string.
     */
    private class EmptyLongCallableA : Callable<Long?> {
        override fun call(): Long? {
            val raw: String? = ""
            return raw?.toLongOrNull()
        }
    }

    private class EmptyLongCallableB : Callable<Long?> {
        override fun call(): Long? {
            val raw: String? = ""
            return raw?.toLongOrNull()
        }
    }

    private class EmptyLongCallableC : Callable<Long?> {
        override fun call(): Long? {
            val raw: String? = ""
            return raw?.toLongOrNull()
        }
    }

    class AdInfo2 {

        @SerializedName("path")
        var path: List<String>? = null

        @FieldKey("k1")
        var k1: String = ""

        @FieldKey("l1")
        var l1: String = ""

        @SerializedName("outNewsSw")
        var outNewsSw: String = ""

        @FieldKey("m1")
        var m1: String? = ""

        @SerializedName("close")
        var close: String? = decodeString(byteArrayOf(), 132)

        @SerializedName("deeplink")
        var deeplink: String? = decodeString(byteArrayOf(), 15)

        @SerializedName("xIconZoom")
        var xIconZoom: String? = decryptString(byteArrayOf(), 0)

        // Parsed from l1 on first read.
        @Transient
        var zoomCache: Int = -1
            get() {
                // -1 means "not parsed". If l1 is not a number, the field stays -1 and l1 is tried
                // again on each read. Once a number is stored, later changes to l1 are not seen.
                if (field == -1) {
                    l1.toIntOrNull()?.let { field = it }
                }
                return field
            }

        /**
         * Produces a new entry field by field. Strings are immutable, so sharing them is harmless.
         */
        fun copy(): AdInfo2 {
            val copy = AdInfo2()
            copy.k1 = k1
            copy.l1 = l1
            copy.outNewsSw = outNewsSw
            // Only the reference is assigned, so the copy and the original point to the same path
            // list object.
            copy.path = path
            copy.m1 = m1
            copy.close = close
            // Reading zoomCache here runs its getter, so the copy receives the parsed l1 value, or
            // -1 when l1 does not parse.
            copy.zoomCache = zoomCache
            copy.xIconZoom = xIconZoom
            copy.deeplink = deeplink
            return copy
        }

        /**
         * A null close becomes an empty string and returns false. Otherwise the check is an exact,
         * case-sensitive match against a decoded constant.
         */
        fun isClosable(): Boolean = close.orEmpty().let { it.isNotEmpty() && it == decryptString(byteArrayOf(), 59) }

        /**
         * Joins k1, l1 and path with decoded separator strings. Path is shown through
         * List.toString, or as "null" when absent.
         */
        override fun toString(): String {
            return (decryptString(byteArrayOf(), 151) +
                    k1 + decryptString(byteArrayOf(), 85) +
                    l1 + decodeString(byteArrayOf(), 37) +
                    path + decodeString(byteArrayOf(), 26))
        }
    }

    fun getItems(): List<AdInfo2>? {
        return m
    }

    fun getTitle(): String {
        return g
    }

    fun setTitle(newTitle: String) {
        g = newTitle
    }

    fun setItems(list: List<AdInfo2>?) {
        m = list
    }

    fun getKeys(): List<AdInfo2>? {
        return j
    }

    fun setKeys(list: List<AdInfo2>?) {
        j = list
    }

    fun setUrl(newR: String?) {
        r = newR
    }

    fun getModel(): String {
        return k
    }

    fun setModel(newK: String) {
        k = newK
    }

    fun getUrl(): String? {
        return r
    }

    fun setDpId(newPEt: String?) {
        pEt = newPEt
    }

    fun getTaskId(): String? {
        return o
    }

    fun setTaskId(newO: String?) {
        o = newO
    }

    fun getDpId(): String? {
        return pEt
    }

    fun getMessageDataValue(): String? {
        return p
    }

    fun refreshSession(newP: String?) {
        p = newP
    }

    fun getStore(): List<AdInfo2>? {
        return taPointStyle
    }

    fun setStore(list: List<AdInfo2>?) {
        taPointStyle = list
    }

    /**
     * showSettingPage is parsed as an Int and compared with 1. "1" and "01" give true, while null,
     * "abc" and "2" give false.
     */
    fun shouldShowAds(): Boolean {
        return (showSettingPage?.toIntOrNull() ?: 0) == 1
    }

    /**
     * Returns the raw posId text, which FallbackLongCallable also uses to derive its default.
     */
    fun getSession(): String? {
        return posId
    }

    fun setSession(newPosId: String?) {
        posId = newPosId
    }

    fun getItemValue(): String? {
        return emptyKey
    }

    fun setItemValue(newValue: String?) {
        emptyKey = newValue
    }

    /**
     * Delegates to computeCachedInt, so the value is fixed after the first call unless it is -1.
     */
    fun loadSession(): Int {
        return computeCachedInt()
    }

    fun isSessionActive(): Boolean {
        return loadSession() == 1
    }

    /**
     * Parses e1, falling back to 3 when e1 is empty or not a whole number. getD1Count applies the
     * same rule to d1.
     */
    fun validateSession(): Int {
        return e1.toIntOrNull() ?: 3
    }

    fun getD1Count(): Int {
        return d1.toIntOrNull() ?: 3
    }

    fun isPresented(): Boolean = a1 == decodeString(byteArrayOf(), 12)

    fun getPhone(): String {
        return a8
    }

    fun setPhone(newA8: String) {
        a8 = newA8
    }

    /**
     * Returns the cached posId number from computeCreatedAt, which is 0 when posId is missing,
     * non-numeric or beyond Int range.
     */
    fun createdAt(): Long {
        return computeCreatedAt()
    }

    fun getH(): List<AdInfo2>? {
        return h
    }

    fun setH(list: List<AdInfo2>?) {
        h = list
    }

    fun getF2(): List<AdInfo2>? {
        return f2
    }

    fun setF2(list: List<AdInfo2>?) {
        f2 = list
    }

    fun getN(): List<AdInfo2>? {
        return n
    }

    fun setN(list: List<AdInfo2>?) {
        n = list
    }

    fun getI(): List<AdInfo2>? {
        return i
    }

    fun setI(list: List<AdInfo2>?) {
        i = list
    }

    fun getL(): List<AdInfo2>? {
        return l
    }

    fun setL(list: List<AdInfo2>?) {
        l = list
    }

    fun getCloseFlag(): String? {
        return closeFlag
    }

    fun setCloseFlag(newQ: String?) {
        closeFlag = newQ
    }

    fun getPIt(): String? {
        return pIt
    }

    fun setPIt(newPIt: String?) {
        pIt = newPIt
    }

    fun getPSt(): String? {
        return pSt
    }

    fun setPSt(newPSt: String?) {
        pSt = newPSt
    }

    fun getAnimStyleCtr(): Array<ActivityHost>? {
        return animStyleCtr
    }

    fun setAnimStyleCtr(newStyles: Array<ActivityHost>?) {
        animStyleCtr = newStyles
    }

    fun getLotteStyleCtr(): ActivityHost? {
        return lotteStyleCtr
    }

    fun getShowSettingPage(): String? {
        return showSettingPage
    }

    fun setShowSettingPage(newValue: String?) {
        showSettingPage = newValue
    }

    fun getHighAdScenes(): AdConfigResponse? {
        return highAdScenes
    }

    fun setHighAdScenes(newScenes: AdConfigResponse?) {
        highAdScenes = newScenes
    }

    fun getOpenLifeTime(): String? {
        return openLifeTime
    }

    fun setOpenLifeTime(newValue: String?) {
        openLifeTime = newValue
    }

    /**
     * Parses on every call with no cache. Null or unparseable text gives 0, and "45" gives 45.
     */
    fun getOpenLifeTimeValue(): Long {
        return openLifeTime?.toLongOrNull() ?: 0L
    }

    fun getF(): String? {
        return f
    }

    fun setF(newF: String?) {
        f = newF
    }

    fun getA4(): String {
        return a4
    }

    fun setA4(newA4: String) {
        a4 = newA4
    }

    fun getA5(): String {
        return a5
    }

    fun setA5(newA5: String) {
        a5 = newA5
    }

    fun getA6(): String {
        return a6
    }

    fun setA6(newA6: String) {
        a6 = newA6
    }

    fun getA7(): String {
        return a7
    }

    fun setA7(newA7: String) {
        a7 = newA7
    }

    fun getA9(): String {
        return a9
    }

    fun setA9(newA9: String) {
        a9 = newA9
    }

    fun getS(): String {
        return s
    }

    fun setS(newS: String) {
        s = newS
    }

    fun getT(): String {
        return t
    }

    fun setT(newT: String) {
        t = newT
    }

    fun getU(): String {
        return u
    }

    fun setU(newU: String) {
        u = newU
    }

    fun getV(): String {
        return v
    }

    fun setV(newV: String) {
        v = newV
    }

    fun getV1(): String {
        return v1
    }

    fun setV1(newV1: String) {
        v1 = newV1
    }

    fun getW(): String {
        return w
    }

    fun setW(newW: String) {
        w = newW
    }

    fun getX(): String {
        return x
    }

    fun setX(newX: String) {
        x = newX
    }

    fun getY(): String {
        return y
    }

    fun setY(newY: String) {
        y = newY
    }

    /**
     * Like isZEnabled, isF1Enabled, isI1Enabled, isJ1Enabled and isPresented, this is an exact
     * string comparison with a decoded constant. No trimming or case folding is applied.
     */
    fun isYEnabled(): Boolean = y == decodeString(byteArrayOf(), 252)

    fun getZ(): String {
        return z
    }

    fun setZ(newZ: String) {
        z = newZ
    }

    fun isZEnabled(): Boolean = z == decodeString(byteArrayOf(), 6)

    fun getA1(): String {
        return a1
    }

    fun setA1(newA1: String) {
        a1 = newA1
    }

    fun getB1(): String {
        return b1
    }

    fun setB1(newB1: String) {
        b1 = newB1
    }

    fun getC1(): String {
        return c1
    }

    fun setC1(newC1: String) {
        c1 = newC1
    }

    fun getD1(): String {
        return d1
    }

    fun setD1(newD1: String) {
        d1 = newD1
    }

    fun getE1(): String {
        return e1
    }

    fun setE1(newE1: String) {
        e1 = newE1
    }

    fun getF1(): String {
        return f1
    }

    fun setF1(newF1: String) {
        f1 = newF1
    }

    fun isF1Enabled(): Boolean = f1 == decryptString(byteArrayOf(), 71)

    fun getG1(): String {
        return g1
    }

    fun setG1(newG1: String) {
        g1 = newG1
    }

    fun getH1(): String {
        return h1
    }

    fun setH1(newH1: String) {
        h1 = newH1
    }

    fun getI1(): String {
        return i1
    }

    fun setI1(newI1: String) {
        i1 = newI1
    }

    fun isI1Enabled(): Boolean = i1 == decodeString(byteArrayOf(), 133)

    fun getJ1(): String {
        return j1
    }

    fun setJ1(newJ1: String) {
        j1 = newJ1
    }

    fun isJ1Enabled(): Boolean = j1 == decryptString(byteArrayOf(), 143)

    fun getA2(): String {
        return a2
    }

    fun setA2(newA2: String) {
        a2 = newA2
    }

    fun getA3(): String {
        return a3
    }

    fun setA3(newA3: String) {
        a3 = newA3
    }

    fun getB2(): String {
        return b2
    }

    fun setB2(newB2: String) {
        b2 = newB2
    }

    fun getC2(): String {
        return c2
    }

    fun setC2(newC2: String) {
        c2 = newC2
    }

    fun getD2(): String {
        return d2
    }

    fun setD2(newD2: String) {
        d2 = newD2
    }

    fun getE2(): String {
        return e2
    }

    fun setE2(newE2: String) {
        e2 = newE2
    }

    fun getTaAdIt(): String {
        return taAdIt
    }

    fun setTaAdIt(newTaAdIt: String) {
        taAdIt = newTaAdIt
    }

    fun getG2(): String {
        return g2
    }

    fun setG2(newG2: String) {
        g2 = newG2
    }

    /**
     * Compares g2 with the same decoded constant that orPosId uses to reject a value.
     */
    fun isG2Enabled(): Boolean = g2 == decodeString(byteArrayOf(), 22)
}
