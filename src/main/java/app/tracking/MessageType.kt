package app.tracking

/** Which field of the sign-in form an error message belongs to; OTHER is shown on no field. */
enum class MessageType { EMAIL, PASSWORD, OTHER }
