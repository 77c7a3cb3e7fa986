/*
 * Abstract base whose subclasses must each provide a non-null View through itemView.
 */
package com.selvatec.android.ui.activities

import android.view.View

abstract class UIContainer {
    abstract val itemView: View
}
