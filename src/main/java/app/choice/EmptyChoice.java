/*
 * Declares an enum whose only constant is None, with no other members.
 */
package app.choice;

public enum EmptyChoice {
    None
}
