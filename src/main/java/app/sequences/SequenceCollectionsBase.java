/*
 * An empty package-private abstract class that extends SequenceHelpers and adds nothing.
 */
package app.sequences;

abstract class SequenceCollectionsBase extends SequenceHelpers {
}
