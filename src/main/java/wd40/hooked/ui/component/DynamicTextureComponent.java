package wd40.hooked.ui.component;

import io.wispforest.owo.ui.base.BaseComponent;
import io.wispforest.owo.ui.component.Components;
import io.wispforest.owo.ui.component.TextureComponent;
import io.wispforest.owo.ui.core.OwoUIDrawContext;
import io.wispforest.owo.ui.core.Size;
import io.wispforest.owo.ui.core.Sizing;
import io.wispforest.owo.ui.parsing.UIParsing;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;

import org.w3c.dom.Element;

import wd40.hooked.ui.UVMappingRegistry;

/**
 * A UI component that displays a sprite from a texture atlas with dynamic UV coordinates.
 * <p>
 * This component internally wraps an OWO TextureComponent and allows the UV coordinates
 * to be changed after construction by looking them up from the {@link UVMappingRegistry}.
 */
@Environment(EnvType.CLIENT)
public class DynamicTextureComponent extends BaseComponent {
    private final class_2960 texture;
    private final int textureWidth;
    private final int textureHeight;

    private String uvKey;
    /**
     * Null until the constructor builds it; replaced with a new instance, not modified, whenever
     * the key changes.
     */
    private TextureComponent internalTexture;

    /**
     * Creates a new dynamic texture component.
     *
     * @param texture       The texture atlas identifier
     * @param uvKey         The key to look up in the UVMappingRegistry
     * @param textureWidth  The total width of the texture atlas
     * @param textureHeight The total height of the texture atlas
     */
    protected DynamicTextureComponent(class_2960 texture, String uvKey, int textureWidth, int textureHeight) {
        // All four fields must be set before updateInternalTexture, which reads every one of them.
        this.texture = texture;
        this.uvKey = uvKey;
        this.textureWidth = textureWidth;
        this.textureHeight = textureHeight;

        // Create the internal texture component
        updateInternalTexture();
    }

    /**
     * Updates the UV coordinates to use a different sprite from the texture atlas.
     *
     * @param uvKey The new UV mapping key from UVMappingRegistry
     * @return this component for chaining
     */
    public DynamicTextureComponent setUvKey(String uvKey) {
        // Rebuilds only when the key actually changes; a key not in the registry throws
        // IllegalArgumentException from the lookup.
        if (!this.uvKey.equals(uvKey)) {
            this.uvKey = uvKey;
            // Recreate the internal texture component with new UV coords
            updateInternalTexture();
        }
        return this;
    }

    /**
     * Gets the current UV mapping key.
     *
     * @return The current uv-key
     */
    public String getUvKey() {
        return uvKey;
    }

    /**
     * Updates the internal texture component with current UV coordinates
     */
    private void updateInternalTexture() {
        // Throws IllegalArgumentException for a key not in UVMappingRegistry.
        UVMappingRegistry.UVMapping uv = UVMappingRegistry.get(uvKey);
        this.internalTexture = Components.texture(
                this.texture,
                uv.u(), uv.v(),
                uv.width(), uv.height(),
                this.textureWidth, this.textureHeight
        );

        // Copy sizing from this component to the internal texture
        if (this.width > 0 && this.height > 0) {
            // During construction width and height are still 0 and this is skipped; after a key
            // change it carries the laid-out size over to the replacement.
            this.internalTexture.inflate(Size.of(this.width, this.height));
        }

        // Copy position
        if (this.x != 0 || this.y != 0) {
            // Skipped at construction; after a key change it moves the replacement to this
            // component's position, except when that position is exactly (0,0).
            this.internalTexture.updateX(this.x);
            this.internalTexture.updateY(this.y);
        }
    }

    @Override
    protected int determineHorizontalContentSize(Sizing sizing) {
        // Content size is the current uv-key's sprite region: the wrapped texture has no size
        // until it is inflated itself, which happens after this.
        return UVMappingRegistry.get(this.uvKey).width();
    }

    @Override
    protected int determineVerticalContentSize(Sizing sizing) {
        return UVMappingRegistry.get(this.uvKey).height();
    }

    @Override
    public void inflate(Size space) {
        super.inflate(space);
        // Layout calls are forwarded so the wrapped texture matches this component's size and
        // position; the null check covers calls made before it exists.
        if (this.internalTexture != null) {
            this.internalTexture.inflate(space);
        }
    }

    @Override
    public void updateX(int x) {
        super.updateX(x);
        if (this.internalTexture != null) {
            this.internalTexture.updateX(x);
        }
    }

    @Override
    public void updateY(int y) {
        super.updateY(y);
        if (this.internalTexture != null) {
            this.internalTexture.updateY(y);
        }
    }

    @Override
    public void update(float delta, int mouseX, int mouseY) {
        super.update(delta, mouseX, mouseY);
        if (this.internalTexture != null) {
            this.internalTexture.update(delta, mouseX, mouseY);
        }
    }

    /**
     * super.draw is not called, so all visible output comes from the wrapped texture.
     */
    @Override
    public void draw(OwoUIDrawContext ctx, int mouseX, int mouseY, float partialTicks, float delta) {
        // Delegate drawing to the internal TextureComponent
        if (this.internalTexture != null) {
            this.internalTexture.draw(ctx, mouseX, mouseY, partialTicks, delta);
        }
    }

    /**
     * Parses a DynamicTextureComponent from an XML element.
     *
     * @param element The XML element to parse
     * @return A new DynamicTextureComponent
     */
    public static DynamicTextureComponent parse(Element element) {
        // texture and uv-key are required; texture-width and texture-height are optional.
        UIParsing.expectAttributes(element, "texture", "uv-key");

        class_2960 texture = UIParsing.parseIdentifier(element.getAttributeNode("texture"));
        String uvKey = element.getAttribute("uv-key");

        // The atlas defaults to 256x256 when the size attributes are absent, so a sprite at u 49
        // is read at 49/256 of the width.
        int textureWidth = 256;
        int textureHeight = 256;

        if (element.hasAttribute("texture-width")) {
            textureWidth = UIParsing.parseSignedInt(element.getAttributeNode("texture-width"));
        }
        if (element.hasAttribute("texture-height")) {
            textureHeight = UIParsing.parseSignedInt(element.getAttributeNode("texture-height"));
        }

        return new DynamicTextureComponent(texture, uvKey, textureWidth, textureHeight);
    }

}
