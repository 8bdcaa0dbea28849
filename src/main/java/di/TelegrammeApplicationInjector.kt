package di

/**
 * The application's entry point into the singleton component: TelegrammeApplication casts its
 * generated component to this type before reading the providers it needs.
 */
interface TelegrammeApplicationInjector
