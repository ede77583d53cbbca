package intro

/** What IntroActivity's component provides it; the activity takes nothing injected. */
interface IntroActivityComponent
