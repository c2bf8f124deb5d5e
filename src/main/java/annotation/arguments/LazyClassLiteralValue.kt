package annotation.arguments

import constants.ArgumentValue
import delegates.getValue
import known.KnownNames
import model.AnnotationElement
import model.ArrayArgument
import model.SingleValueArgument
import naming.ArgumentName
import resolution.ResolutionContext

internal class LazyClassLiteralValue(
   annotation: AnnotationElement, c: ResolutionContext
) : ArgumentsBase(c, annotation, KnownNames.Annotations.classLiteral) {
   override val allValueArguments: Map<ArgumentName, ArgumentValue<Any>> by c.storage().lazyValue {
      // An array maps all its elements, a single value is wrapped in a one-element list, and any
      // other kind gives an empty map.
      val argument = when (val value = annotationArgument()) {
         is ArrayArgument -> ArgumentMapper.mapArguments(value.elements())
         is SingleValueArgument -> ArgumentMapper.mapArguments(listOf(annotationArgument()))
         else -> null
      }

      (if (argument != null) {
         val name = ArgumentNames.multiValueKey()
         mapOf(name to argument)
      } else {
         null
      }) ?: emptyMap()
   }
}
