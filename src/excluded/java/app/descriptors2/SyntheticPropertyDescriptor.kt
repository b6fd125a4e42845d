/*
 * Builds a synthetic property descriptor from a getter, an optional setter and an existing
 * property. The name comes from the property, and the modality, visibility and source come from
 * the getter.
 */
package app.descriptors2

import descriptors.FunctionDescriptor
import descriptors.MemberDescriptor
import descriptors.OwnerDescriptor
import descriptors.PropertyDescriptor
import metadata.DescriptorMetadata

/**
 * The fifth argument to the base class is true only when a setter is supplied.
 */
class SyntheticPropertyDescriptor(
    ownerDescriptor: OwnerDescriptor,
    val getter: FunctionDescriptor,
    val setter: FunctionDescriptor?,
    val property: PropertyDescriptor,
) : PropertyDescriptorBase(
    ownerDescriptor,
    DescriptorMetadata.DEFAULT,
    getter.modality,
    getter.visibility,
    setter != null,
    property.name,
    getter.source,
    null,
    MemberDescriptor.Kind.DECLARATION,
    false,
    null,
)
