package app.ui.base4

sealed class PrivateConstructorBase private constructor()
