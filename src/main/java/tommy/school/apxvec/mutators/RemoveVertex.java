/*
 * Removes a vertex from elements that support it, returning the element mutated in place, or null
 * for others; it needs no random parameters, so summon is empty.
 */
package tommy.school.apxvec.mutators;

import tommy.school.apxvec.core.Chaos;
import tommy.school.apxvec.core.Element;
import tommy.school.apxvec.mutations.VertexRemoveable;

/**
 * Remove vertex from path.
 * 
 */

public class RemoveVertex extends ElementMutator {
    @Override
    public Element mutate(Element element) {
        if (element instanceof VertexRemoveable) {
            ((VertexRemoveable)element).removeVertex();
            return element;
        }

        return null;
    }

    @Override
    public void summon(Chaos chaos) {
    }

    @Override
    public Object clone() {
        return new RemoveVertex();
    }

    @Override
    public float getDistance() {
        // A third, like AddVertex, so three vertex removals cost as much as one RemoveElement.
        return 1.0f / 3;
    }
}
