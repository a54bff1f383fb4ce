// Stand-in for owo-lib's UIModel: a parsed owo-ui XML document that builds fresh components from <components> or a <template>.
package io.wispforest.owo.ui.parsing;

import io.wispforest.owo.ui.core.Component;

import java.io.InputStream;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class UIModel {
    private final Element root;

    private UIModel(Element root) {
        this.root = root;
    }

    public static UIModel load(InputStream stream) {
        Document document;
        try {
            document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(stream);
        } catch (Exception e) {
            throw new UIModelParsingException("Could not read UI model XML", e);
        }
        Element root = document.getDocumentElement();
        if (!root.getNodeName().equals("owo-ui")) {
            throw new UIModelParsingException("UI model root must be <owo-ui>, not <" + root.getNodeName() + ">");
        }
        return new UIModel(root);
    }

    /** Builds the one component inside {@code <components>}. */
    public <T extends Component> T createRoot(Class<T> expectedClass) {
        Element components = section("components");
        return expect(expectedClass, UIParsing.parseComponent(onlyChild(components)), "<components>");
    }

    /** Builds fresh components from {@code <template name=..>}; the layouts take no parameters. */
    public <T extends Component> T expandTemplate(Class<T> expectedClass, String name, Map<String, String> parameters) {
        for (Element template : UIParsing.childElements(section("templates"))) {
            if (template.getNodeName().equals("template") && template.getAttribute("name").equals(name)) {
                // The parameters map is ignored here, whereas owo-lib substitutes it into the
                // template's {{name}} placeholders before parsing.
                return expect(expectedClass, UIParsing.parseComponent(onlyChild(template)), "template '" + name + "'");
            }
        }
        throw new UIModelParsingException("No template named '" + name + "'");
    }

    private Element section(String name) {
        for (Element element : UIParsing.childElements(this.root)) {
            if (element.getNodeName().equals(name)) {
                return element;
            }
        }
        throw new UIModelParsingException("UI model has no <" + name + ">");
    }

    private static Element onlyChild(Element parent) {
        var children = UIParsing.childElements(parent);
        if (children.size() != 1) {
            throw new UIModelParsingException("<" + parent.getNodeName() + "> must hold exactly one component, found " + children.size());
        }
        return children.get(0);
    }

    private static <T extends Component> T expect(Class<T> expectedClass, Component component, String where) {
        if (!expectedClass.isInstance(component)) {
            throw new UIModelParsingException(where + " built a " + component.getClass().getName() + ", not a " + expectedClass.getName());
        }
        return expectedClass.cast(component);
    }
}
