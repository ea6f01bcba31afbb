package app.service.registry

/** App services by name: registered by whoever provides them, looked up by name. */
object ServiceRegistry {
    private val services = HashMap<String, Any>()

    @JvmStatic
    fun register(name: String, service: Any) {
        services[name] = service
    }

    @JvmStatic
    fun get(name: String): Any? = services[name]
}
