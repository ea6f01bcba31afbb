/*
 * Runs one command through Runtime.exec and returns its standard output as a single string. Lines
 * are appended with no separators between them. An IOException prints its trace and yields an
 * empty string.
 */
package app.signing

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

object ShellExecutor {
    fun execute(command: String): String {
        val output = StringBuffer()
        return try {
            // Runtime.exec(String) splits the command on whitespace, and no shell interprets it.
            val process = Runtime.getRuntime().exec(command)
            val reader = BufferedReader(
                InputStreamReader(process.inputStream)
            )
            var line: String?
            while (reader.readLine().also { line = it } != null) {
                output.append(line)
            }
            output.toString()
        } catch (e: IOException) {
            e.printStackTrace()
            ""
        }
    }
}
