/*
 * Holds one candidate picture: a background paint filling a square and an ordered list of elements
 * drawn over it. draw paints the background first and then the elements in list order, so later
 * elements cover earlier ones. mutate dispatches on the mutator's concrete type to replace the
 * background, swap a random element for its mutated result, append an element or remove a random
 * one, and returns false whenever nothing changed. clone gives the copy its own element clones but
 * shares the fill object.
 */
package tommy.school.apxvec.core;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Shape;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import tommy.school.apxvec.mutators.AddElement;
import tommy.school.apxvec.mutators.BackgroundMutator;
import tommy.school.apxvec.mutators.ElementMutator;
import tommy.school.apxvec.mutators.RemoveElement;

public final class Geometry implements Cloneable
{
    private Shape inside;
    private Paint fill;
    private List<Element> elements;
    
    public Geometry()
    {
        // The background square runs from (-1,-1) with side 2; each new instance gets a random
        // opaque colour, which clone overwrites straight away.
        inside = new Rectangle2D.Float(-1, -1, 2, 2);
        Random random = new Random();
        fill = new Color(random.nextFloat(), random.nextFloat(), random.nextFloat());
        elements = new ArrayList<>();
    }
    
    @Override
    public Object clone()
    {
        Geometry copy = new Geometry();
        copy.fill = this.fill;
        // Elements are cloned one by one, so mutating the copy's elements does not reach this
        // geometry's list entries.
        for (Element e : this.elements)
        {
            copy.elements.add((Element) e.clone());
        }
        return copy;
    }
    
    public void draw(Graphics2D g)
    {
        g.setPaint(fill);
        g.fill(inside);
        for (Element e : elements)
        {
            e.draw(g);
        }
    }
    
    public void addElement(Element e)
    {
        elements.add(e);
    }
    
    public boolean mutate(Mutator mutator)
    {
        if (mutator instanceof BackgroundMutator)
        {
            Paint result = ((BackgroundMutator)mutator).mutate(fill);
            if (result == null)
            {
                return false;
            }
            
            fill = result;
        }
        else if (mutator instanceof ElementMutator)
        {
            if (elements.isEmpty())
            {
                return false;
            }
            
            // A fresh Random picks the element; a null result from the mutator counts as no change
            // and leaves the list as it was.
            Random random = new Random();
            int i = random.nextInt(elements.size());
            Element target = elements.get(i);
            target = ((ElementMutator)mutator).mutate(target);
            
            if (target != null)
            {
                elements.set(i, target);
            }
            else
            {
                return false;
            }
        }
        else if (mutator instanceof AddElement)
        {
            // The element held by the AddElement is appended itself, not a clone, so later changes
            // to that object show up here.
            elements.add(((AddElement)mutator).element);
        }
        else if (mutator instanceof RemoveElement)
        {
            if (elements.isEmpty())
            {
                return false;
            }
            
            Random random = new Random();
            int i = random.nextInt(elements.size());
            elements.remove(i);
        }
        else
        {
            // Mutator types not handled above change nothing.
            return false;
        }
        
        return true;
    }
}
