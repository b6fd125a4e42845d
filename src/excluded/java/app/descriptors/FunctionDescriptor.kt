/*
 * Marker subtype of DeclarationDescriptor that adds no members of its own.
 */
package app.descriptors

interface FunctionDescriptor : DeclarationDescriptor
