/*
 * Resolves metadata names from a string table and a qualified-name table. Each qualified-name
 * entry points to its short-name string and to its parent entry. Every query walks that parent
 * chain up to the root and then joins the pieces, so its cost grows with the depth of nesting.
 */
package app.metadata

import java.util.LinkedList

import metadataproto.QualifiedNameTable
import metadataproto.StringTable

class StringTableNameResolver(
    private val strings: StringTable,
    private val qualifiedNames: QualifiedNameTable
) : NameResolver {

    private fun collectNameParts(index: Int): Triple<List<String>, List<String>, Boolean> {
        val packages = LinkedList<String>()
        val classes = LinkedList<String>()
        var local = false
        var current = index

        // -1 marks the root. Each part is added at the front, so the chain class C, class B,
        // package b, package a gives packages [a, b] and classes [B, C], which getQualifiedName
        // prints as a/b/B.C.
        while (current != -1) {
            val qualifiedName = qualifiedNames.getQualifiedName(current)
            val string = strings.getString(qualifiedName.shortName)

            when (qualifiedName.kind!!) {
                QualifiedNameTable.QualifiedName.Kind.CLASS -> classes.addFirst(string)
                QualifiedNameTable.QualifiedName.Kind.PACKAGE -> packages.addFirst(string)
                QualifiedNameTable.QualifiedName.Kind.LOCAL -> {
                    classes.addFirst(string)
                    local = true
                }
            }

            current = qualifiedName.parentQualifiedName
        }

        return Triple(packages, classes, local)
    }

    override fun isLocal(index: Int): Boolean = collectNameParts(index).third

    override fun getQualifiedName(index: Int): String {
        val parts = collectNameParts(index)
        val packages = parts.first
        val classes = parts.second

        val className = classes.joinToString(".")
        return if (packages.isNotEmpty()) packages.joinToString("/") + "/" + className else className
    }

    override fun getString(index: Int): String = strings.getString(index)
}
