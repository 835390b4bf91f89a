/*
 * Model element whose annotations can be listed, looked up by qualified name and resolved.
 */
package reflect.model;

import java.util.Collection;

import naming.QualifiedName;

public interface AnnotatedDeclaration extends Element {
    ModelNode findAnnotation(QualifiedName name);

    Collection getAnnotations();

    void resolve();
}
