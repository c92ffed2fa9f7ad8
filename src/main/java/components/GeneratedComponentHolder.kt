package components

import dagger.hilt.internal.GeneratedComponentManager

/** Hilt's `GeneratedComponentManager` as the `Hilt_*` fragment bases implement it: `generatedComponent()` gives the fragment's component. */
interface GeneratedComponentHolder : GeneratedComponentManager<Any>
