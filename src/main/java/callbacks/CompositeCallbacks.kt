package callbacks

// Held by the own profile screen (Profile); it registers no callbacks yet.
class CompositeCallbacks
