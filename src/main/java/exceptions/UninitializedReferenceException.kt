/*
 * Thrown by ResettableReference when a property is read before it is set or after it was reset.
 */
package exceptions

class UninitializedReferenceException(propertyName: String) :
    IllegalStateException("Property $propertyName is not initialized or was reset")
