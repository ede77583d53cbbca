package settings

/** What SettingsActivity's component provides it; the activity takes nothing injected. */
interface SettingsActivityComponent
