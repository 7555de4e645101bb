package listener

/**
 * Receives what ColorTextDialog's confirm button hands back: "text" and "text_color" (a colour as a
 * decimal string).
 */
interface TextInputListener {
    fun onTextInput(data: HashMap<String, String>?)
}
