/*
 * Stand-in for the CT-e client library (the tax authority's transport document web services), which no registry serves: declared with what the program's
 * files use of it, for the build.
 */
package cteapplication2.versao300.model;

public class TCTe {
    public static class InfCte {
        public static class Emit {
        }
        public static class InfCTeNorm {
            public static class InfCarga {
                public static class InfQ {
                }
            }
            public static class InfDoc {
                public static class InfNF {
                }
                public static class InfNFe {
                }
                public static class InfOutros {
                }
            }
        }
        public static class Receb {
        }
        public static class VPrest {
            public static class Comp {
            }
        }
    }
}
