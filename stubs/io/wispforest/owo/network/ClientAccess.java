// Stand-in for owo-lib's ClientAccess: handed to client handlers; holds nothing.
package io.wispforest.owo.network;

public final class ClientAccess {
    ClientAccess() {
    }
}
