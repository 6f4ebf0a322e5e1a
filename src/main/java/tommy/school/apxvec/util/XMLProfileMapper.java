/*
 * Reads and writes a SimulationProfile as XML whose profile root holds strategy, fitness, elements
 * and mutators children. save emits the same layout that load reads, so a saved file loads back to
 * the same settings. Class names are stored fully qualified and resolved with Class.forName, and
 * every number is a decimal attribute. Element and mutator order in the file follows HashSet
 * iteration and has no meaning.
 */
package tommy.school.apxvec.util;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.JDOMException;
import org.jdom2.input.SAXBuilder;
import org.jdom2.output.Format;
import org.jdom2.output.XMLOutputter;

import tommy.school.apxvec.core.Fitness;
import tommy.school.apxvec.core.Strategy;

public final class XMLProfileMapper {

	public static SimulationProfile load(File file) {
		// On a parse, I/O or unknown-class error the trace is printed and the profile comes back
		// with only the fields set before the failure.
		SimulationProfile profile = new SimulationProfile();
	    try
	    {
	    	// <profile>
	    	SAXBuilder builder = new SAXBuilder();
	    	// do not resolve external entities or DTDs
	    	builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
	    	builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
	    	builder.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
	    	Document document = builder.build(file);
	    	Element root = document.getRootElement();
	    	// <strategy />
	    	Element strategy = root.getChild("strategy");
	    	// The cast is unchecked, so the named class is not checked against Strategy at this
	    	// point.
	    	profile.strategyClass = (Class<? extends Strategy>)Class.forName(strategy.getAttributeValue("class"));
	    	// mutation-rate becomes mutationSize in thousandths; a non-numeric value throws
	    	// NumberFormatException, which propagates to the caller.
	    	profile.mutationSize = new Integer(strategy.getAttributeValue("mutation-rate"));
	    	// <fitness />
	    	Element fitness = root.getChild("fitness");
	    	profile.fitnessClass = (Class<? extends Fitness>)Class.forName(fitness.getAttributeValue("class"));
	    	// <elements>
	    	Element elements = root.getChild("elements");
	    	// add-ratio and remove-ratio are per-1000 shares that getMutatorFactory turns into
	    	// weights.
	    	profile.addElementRatio = new Integer(elements.getAttributeValue("add-ratio"));
	    	profile.removeElementRatio = new Integer(elements.getAttributeValue("remove-ratio"));
	    	// <element />
	    	for(Element element : elements.getChildren("element")) {
	    		profile.addElementClass((Class)Class.forName(element.getAttributeValue("class")), new Integer(element.getAttributeValue("ratio")));
	    	}
	    	Element mutators = root.getChild("mutators");
	    	// Mutator entries are read the same way, each class name with its ratio.
	    	for(Element mutator : mutators.getChildren("mutator")) {
	    		profile.addMutatorClass((Class)Class.forName(mutator.getAttributeValue("class")), new Integer(mutator.getAttributeValue("ratio")));
	    	}
	    } catch (JDOMException e) {
	    	e.printStackTrace();
	    } catch (IOException e) {
	    	e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		return profile;
	}
	
	public static void save(File file, SimulationProfile profile) {
		Element root = new Element("profile");
		Document document = new Document(root);
		// strategy
		root.addContent(
			new Element("strategy")
				.setAttribute("class", profile.strategyClass.getName())
				.setAttribute("mutation-rate", Integer.toString(profile.mutationSize))
		);
		// fitness
		root.addContent(
			new Element("fitness")
				.setAttribute("class", profile.fitnessClass.getName())
		);
		// elements
		Element elements = new Element("elements");
		// The add and remove ratios are attributes of elements itself, with one element child per
		// class below it.
		elements
			.setAttribute("add-ratio", Integer.toString(profile.addElementRatio))
			.setAttribute("remove-ratio", Integer.toString(profile.removeElementRatio));
		// Each ratio comes from the map entry for the same class, which addElementClass always
		// sets alongside the set.
		for(Class<?> elementClass : profile.elements) {
			elements.addContent(
				new Element("element")
					.setAttribute("class", elementClass.getName())
					.setAttribute("ratio", Integer.toString(profile.element2ratio.get(elementClass)))
			);
		}
		root.addContent(elements);
		// mutators
		Element mutators = new Element("mutators");
		for(Class<?> mutatorClass : profile.mutators) {
			mutators.addContent(
				new Element("mutator")
					.setAttribute("class", mutatorClass.getName())
					.setAttribute("ratio", Integer.toString(profile.mutator2ratio.get(mutatorClass)))
			);
		}
		root.addContent(mutators);
		XMLOutputter xmlOutputter = new XMLOutputter();
		xmlOutputter.setFormat(Format.getPrettyFormat());
		// try-with-resources closes the writer even when output fails; a write error only prints
		// the trace.
		try (FileWriter writer = new FileWriter(file)) {
			xmlOutputter.output(document, writer);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
}
