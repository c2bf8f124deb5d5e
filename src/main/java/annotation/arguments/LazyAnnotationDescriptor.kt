package annotation.arguments

import constants.ArgumentValue
import delegates.getValue
import known.KnownNames
import model.AnnotationElement
import naming.ArgumentName
import resolution.ResolutionContext

internal class LazyAnnotationDescriptor(
   annotation: AnnotationElement, c: ResolutionContext
) : ArgumentsBase(c, annotation, KnownNames.Annotations.lazyAnnotation) {
   /**
    * Computed once on first read; an argument that does not map gives an empty map, never a null
    * entry.
    */
   override val allValueArguments: Map<ArgumentName, ArgumentValue<*>> by c.storage().lazyValue {
      ArgumentMapper.mapArgument(annotationArgument())
         ?.let {
            val name = ArgumentNames.singleValueKey()
            mapOf(name to it)
         } ?: emptyMap()
   }
}
