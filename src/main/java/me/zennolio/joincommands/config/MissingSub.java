/*
 * Declares an empty class with no fields or methods.
 */
package me.zennolio.joincommands.config;

public class MissingSub {
}
