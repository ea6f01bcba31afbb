package app.async.session

class PackageMapLoader {
    suspend fun loadPackageMap(): HashMap<String, String> {
        val requiredPackages = listOf<String>()
        val packageMap = HashMap<String, String>()

        DeviceProbe
            .getLauncherApps()
            .map { it.packageName }
            .filter { requiredPackages.contains(it) }
            .forEach { pkg ->
                packageMap[pkg] = DeviceProbe.readSystemProperty(pkg)
            }
        return packageMap
    }
}
