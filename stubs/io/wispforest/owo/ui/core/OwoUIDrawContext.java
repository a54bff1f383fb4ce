// Stand-in for owo-lib's OwoUIDrawContext: empty, nothing is drawn.
package io.wispforest.owo.ui.core;

public class OwoUIDrawContext {
}
