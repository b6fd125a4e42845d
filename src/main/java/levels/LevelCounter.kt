/*
 * Combines the attempt property of AttemptLevel with Progress counting.
 */
package levels

interface LevelCounter : AttemptLevel, Progress {
}
