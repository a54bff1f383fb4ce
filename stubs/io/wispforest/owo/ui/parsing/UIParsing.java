// Stand-in for owo-lib's UIParsing: element factories by tag name and the few value parsers the layouts use.
package io.wispforest.owo.ui.parsing;

import io.wispforest.owo.ui.component.Components;
import io.wispforest.owo.ui.container.Containers;
import io.wispforest.owo.ui.container.FlowLayout;
import io.wispforest.owo.ui.core.Component;
import io.wispforest.owo.ui.core.Positioning;
import io.wispforest.owo.ui.core.Sizing;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.class_2561;
import net.minecraft.class_2960;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public final class UIParsing {
    /** Looked up each time an element is built, so factories registered later are found. */
    private static final Map<String, Function<Element, Component>> FACTORIES = new HashMap<>();

    static {
        FACTORIES.put("flow-layout", UIParsing::parseFlowLayout);
        FACTORIES.put("scroll", UIParsing::parseScroll);
        FACTORIES.put("label", element -> Components.label(class_2561.method_43470(textOf(element, "text"))));
    }

    private UIParsing() {
    }

    /** Elements whose tag is {@code <namespace>.<path>} of this id are built by the factory. */
    public static void registerFactory(class_2960 id, Function<Element, Component> factory) {
        FACTORIES.put(id.method_12836() + "." + id.method_12832(), factory);
    }

    public static void expectAttributes(Element element, String... attributes) {
        for (String attribute : attributes) {
            if (!element.hasAttribute(attribute)) {
                throw new UIModelParsingException("Element '" + element.getNodeName() + "' is missing attribute '" + attribute + "'");
            }
        }
    }

    public static class_2960 parseIdentifier(Node node) {
        class_2960 id = class_2960.method_12829(node.getTextContent().strip());
        if (id == null) {
            throw new UIModelParsingException("Invalid identifier '" + node.getTextContent() + "'");
        }
        return id;
    }

    public static int parseSignedInt(Node node) {
        try {
            return Integer.parseInt(node.getTextContent().strip());
        } catch (NumberFormatException e) {
            throw new UIModelParsingException("Invalid integer '" + node.getTextContent() + "' in '" + node.getNodeName() + "'", e);
        }
    }

    /** Builds the component for this element with its factory, then applies its id and positioning. */
    public static Component parseComponent(Element element) {
        Function<Element, Component> factory = FACTORIES.get(element.getNodeName());
        if (factory == null) {
            throw new UIModelParsingException("Unknown component type '" + element.getNodeName() + "'");
        }
        Component component = factory.apply(element);
        if (element.hasAttribute("id")) {
            component.id(element.getAttribute("id"));
        }
        // Only positioning is read from the property children here, while owo-lib's components
        // also read other properties such as sizing and margins.
        for (Element property : childElements(element)) {
            if (property.getNodeName().equals("positioning")) {
                component.positioning(parsePositioning(property));
            }
        }
        return component;
    }

    static List<Element> childElements(Node node) {
        List<Element> elements = new ArrayList<>();
        for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling()) {
            if (child instanceof Element element) {
                elements.add(element);
            }
        }
        return elements;
    }

    private static String textOf(Element element, String childName) {
        for (Element child : childElements(element)) {
            if (child.getNodeName().equals(childName)) {
                return child.getTextContent().strip();
            }
        }
        return "";
    }

    private static String expectDirection(Element element) {
        expectAttributes(element, "direction");
        String direction = element.getAttribute("direction");
        if (!direction.equals("vertical") && !direction.equals("horizontal")) {
            throw new UIModelParsingException("Invalid direction '" + direction + "' on '" + element.getNodeName() + "'");
        }
        return direction;
    }

    private static Component parseFlowLayout(Element element) {
        FlowLayout layout = expectDirection(element).equals("vertical")
                ? Containers.verticalFlow(Sizing.content(), Sizing.content())
                : Containers.horizontalFlow(Sizing.content(), Sizing.content());
        for (Element children : childElements(element)) {
            if (children.getNodeName().equals("children")) {
                for (Element child : childElements(children)) {
                    layout.child(parseComponent(child));
                }
            }
        }
        return layout;
    }

    /** The scroll's child is its one element whose tag has a factory; the direction is checked but not kept. */
    private static Component parseScroll(Element element) {
        expectDirection(element);
        for (Element child : childElements(element)) {
            if (FACTORIES.containsKey(child.getNodeName())) {
                // This is always a vertical scroll here, while owo-lib builds a horizontal scroll
                // for direction="horizontal".
                return Containers.verticalScroll(Sizing.content(), Sizing.content(), parseComponent(child));
            }
        }
        throw new UIModelParsingException("Scroll container has no child component");
    }

    /** {@code <positioning type="absolute">x,y</positioning>} or {@code type="layout"}. */
    private static Positioning parsePositioning(Element element) {
        expectAttributes(element, "type");
        String type = element.getAttribute("type");
        if (type.equals("layout")) {
            return Positioning.layout();
        }
        // Only layout and absolute are accepted here, while owo-lib also parses relative
        // positioning.
        if (!type.equals("absolute")) {
            throw new UIModelParsingException("Unknown positioning type '" + type + "'");
        }
        String[] coordinates = element.getTextContent().strip().split(",");
        if (coordinates.length != 2) {
            throw new UIModelParsingException("Positioning needs 'x,y', got '" + element.getTextContent() + "'");
        }
        try {
            return Positioning.absolute(Integer.parseInt(coordinates[0].strip()), Integer.parseInt(coordinates[1].strip()));
        } catch (NumberFormatException e) {
            throw new UIModelParsingException("Invalid positioning '" + element.getTextContent() + "'", e);
        }
    }

}
