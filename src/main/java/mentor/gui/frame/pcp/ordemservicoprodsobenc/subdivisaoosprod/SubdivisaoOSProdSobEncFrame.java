package mentor.gui.frame.pcp.ordemservicoprodsobenc.subdivisaoosprod;

public class SubdivisaoOSProdSobEncFrame {
}
