/*
 * Defines a closed set of forty-three stateless singleton cases of Mode, which carry no data or
 * behavior.
 */
package app.editprofile

/**
 * Because Mode is sealed, a when over it can be exhaustive without an else branch, and adding a
 * case breaks such whens until they handle it.
 */
sealed class Mode {
    /**
     * Each case is an object, so it has exactly one instance and is compared by identity.
     */
    object Option1 : Mode()
    object Option2 : Mode()
    object Option3 : Mode()
    object Option4 : Mode()
    object Option5 : Mode()
    object Option6 : Mode()
    object Option7 : Mode()
    object Option8 : Mode()
    object Option9 : Mode()
    object Option10 : Mode()
    object Option11 : Mode()
    object Option12 : Mode()
    object Option13 : Mode()
    object Option14 : Mode()

    object Option15 : Mode()
    object Option16 : Mode()
    object Option17 : Mode()
    object Option18 : Mode()
    object Option19 : Mode()
    object Option20 : Mode()
    object Option21 : Mode()
    object Option22 : Mode()
    object Option23 : Mode()
    object Option24 : Mode()
    object Option25 : Mode()
    object Option26 : Mode()
    object Option27 : Mode()
    object Option28 : Mode()

    object Option29 : Mode()
    object Option30 : Mode()
    object Option31 : Mode()
    object Option32 : Mode()
    object Option33 : Mode()
    object Option34 : Mode()
    object Option35 : Mode()
    object Option36 : Mode()
    object Option37 : Mode()
    object Option38 : Mode()
    object Option39 : Mode()
    object Option40 : Mode()
    object Option41 : Mode()
    object Option42 : Mode()
    /**
     * The blank lines that group the cases do not affect the type.
     */
    object Option43 : Mode()
}
