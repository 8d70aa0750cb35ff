/*
 * Fills the PIS value and rate of an item's fiscal-book record from the item's NF-e PIS XML
 * element, or, when PIS/COFINS is flagged to be ignored, takes only the rate from the item's
 * fiscal model or product.
 */
package mentor.service.impl.notafiscalterceiros;

import com.touchcomp.basementor.constants.ConstantsNotaFiscalTerceiros;
import com.touchcomp.basementor.constants.enums.piscofins.EnumConstTipoAliquotaPisCofins;
import com.touchcomp.basementor.model.vo.ItemNotaTerceiros;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import org.jdom2.Element;
import org.jdom2.Namespace;

public class AuxImportarNotaTerceirosPis {

    private Namespace namespace = ConstantsNotaFiscalTerceiros.NAMESPACE_XML_NFE_X1;

    /**
     * Checks the suffixes in fixed order and returns the first existing child; for example, an
     * element holding only PISOutr yields PISOutr, and one with none yields null.
     */
    private Element getPis(Element pis) {
        String compPIS[] = {"Aliq", "Qtde", "NT", "Outr"};
        for (String cp : compPIS) {
            Element pisInt = pis.getChild("PIS" + cp, namespace);
            if (pisInt != null) {
                return pisInt;
            }
        }
        return null;
    }

    public void valoresImpostosPIS(Element pis, ItemNotaTerceiros vo, Short ignorarPisCofins) {
        // A null flag or any value other than 1 reads the XML.
        if (ignorarPisCofins == null || ignorarPisCofins != 1) {
            if (pis == null) {
                return;
            }

            Element pisInt = getPis(pis);
            if (pisInt == null) {
                return;
            }
            // A group without vPIS, such as PISNT, leaves the record unchanged; non-numeric text
            // makes new Double throw NumberFormatException.
            if (pisInt.getChildText("vPIS", namespace) != null) {
                String vlrPis = pisInt.getChildText("vPIS", namespace);
                if (vlrPis != null) {
                    vo.getItemNotaLivroFiscal().setVrPis(new Double(vlrPis));
                }
                String aliqPis = pisInt.getChildText("pPIS", namespace);
                if (aliqPis == null) {
                    // Quantity-based groups carry vAliqProd instead of pPIS.
                    aliqPis = pisInt.getChildText("vAliqProd", namespace);
                }
                if (aliqPis != null) {
                    vo.getItemNotaLivroFiscal().setAliquotaPis(new Double(aliqPis));
                }
            }
        } else {
            // Uses the model's own PIS rate only when its rate type is informed rate; with no
            // fiscal model, the product rate applies.
            if (vo.getModeloFiscal() != null && ToolMethods.isEquals(vo.getModeloFiscal().getModeloFiscalPisCofins().getTipoAliquotaPisCofins(), Short.valueOf(EnumConstTipoAliquotaPisCofins.ALIQUOTA_INFORMADA.getValue()))) {
                vo.getItemNotaLivroFiscal().setAliquotaPis(vo.getModeloFiscal().getModeloFiscalPisCofins().getAliquotaPis());
            } else {
                vo.getItemNotaLivroFiscal().setAliquotaPis(vo.getProduto().getAliquotaPis());
            }
        }
    }


}
