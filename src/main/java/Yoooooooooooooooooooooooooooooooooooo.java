/**
 * Declares an empty package-level class with no members.
 */
class Yoooooooooooooooooooooooooooooooooooo {
}
