package app.reflect.descriptors

import i6.W_2
import l6.J_2
import l6.q_2

/**
 * Copies made by N0 share this descriptor's proto, name resolver, type table, version requirement
 * table and container source. Only the owner, original, kind, name, annotations and source differ.
 */
class DeserializedConstructorDescriptor(
    containingDeclaration: i6.k_2,
    original: i6.V?,
    annotations: j6.h_2,
    name: H6.f_2,
    kind: i6.b_2.a_2,
    private val proto: C6.j_2,
    override val nameResolver: E6.c_2,
    override val typeTable: E6.g_2,
    private val versionRequirementTable: E6.h_2,
    override val containerSource: DeserializedContainerSource?,
    source: W_2?
) : J_2(
    containingDeclaration,
    original,
    annotations,
    name,
    kind,
    source ?: W_2.a
),
    DeserializedMetadata {

    override fun getProto(): I6.p_2 = proto

    /**
     * Produces a copy of this constructor for the given owner, kind, name, annotations and source.
     */
    override fun N0(
        newOwner: i6.k_2,
        original: i6.v?,
        kind: i6.b_2.a_2,
        newName: H6.f_2?,
        annotations: j6.h_2,
        source: W_2?
    ): q_2 {
        // newName may be null
        val name: H6.f_2 = newName ?: getName()

        // The copy gets its own source argument, not this descriptor's. A null source becomes
        // W_2.a in the superclass call.
        val result = DeserializedConstructorDescriptor(
            newOwner,
            original as i6.V?,
            annotations,
            name,
            kind,
            proto,
            nameResolver,
            typeTable,
            versionRequirementTable,
            containerSource,
            source
        )
        result.Y0(R0())
        return result
    }
}
