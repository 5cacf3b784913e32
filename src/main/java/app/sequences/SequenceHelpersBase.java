/*
 * An empty package-private abstract class that declares no members.
 */
package app.sequences;

abstract class SequenceHelpersBase {
}
