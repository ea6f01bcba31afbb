package app.assets.picker

import app.binding.dependency.SdkInitializer
import app.common.text.StringDecryptor
import app.databinding.cache.ExpiringValue as CacheItem
import app.logging.Logger2
import java.util.Calendar
import java.util.concurrent.TimeUnit

object TimeUtils {
    private val threeHourCache = CacheItem<Boolean>(TimeUnit.HOURS.toMillis(3))
    fun  daysBetween(startMillis: Long, endMillis: Long): Int {
        val calendar1 = Calendar.getInstance()
        val calendar2 = Calendar.getInstance()

        calendar1.timeInMillis = startMillis
        calendar2.timeInMillis = endMillis

        val day1 = calendar1.get(Calendar.DAY_OF_YEAR)
        val day2 = calendar2.get(Calendar.DAY_OF_YEAR)
        val year1 = calendar1.get(Calendar.YEAR)
        val year2 = calendar2.get(Calendar.YEAR)

        // 跨年则直接返回 365
        return when (year1) {
            year2 -> Math.abs(day2 - day1) // 同年直接计算天数差
            else -> 365
        }
    }
    fun rollPercent(rate:Int):Boolean{
        return (Math.random() * 100 ).toInt()<rate
    }
    fun canShowToday(): Boolean {
        var result = threeHourCache.getValueOrNull()
         if(result==null) {
            val installTime = SdkInitializer.loadLaunchCount().blockingGet()
            result= daysBetweenLogged(installTime, System.currentTimeMillis())<1
             threeHourCache.setValue(result)
        }
        return  result as Boolean
    }


    fun daysBetweenLogged(start: Long, end: Long): Int {
        if(start<1000)return 0
        if(end>start) {
            val days = daysBetween(start, end)
            Logger2.logDebug(StringDecryptor.decryptString(
                byteArrayOf(),
                194)+days)
              if(days>0)return days
           }
        return 0
    }
}
