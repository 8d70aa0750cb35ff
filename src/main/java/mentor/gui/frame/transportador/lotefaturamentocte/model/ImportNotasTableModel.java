/*
 * Table model for importing NFe and CT-e XML records, with one XMLNota per row and twelve columns.
 * Series, number, issuer name and recipient name come from the first NFe proc when the row has
 * one, and otherwise from the first CT-e proc. Most columns are read-only. The user can edit the
 * note, the flag for respecting the emission choice, the emission choice itself (only while that
 * flag is on) and the import checkbox. setValueAt writes these back to the row and accepts only
 * the CT-e or Pré-RPS value for the emission choice.
 */
package mentor.gui.frame.transportador.lotefaturamentocte.model;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.constants.enums.cte.EnumConstCTeImportacao;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.tools.methods.ToolMethods;
import com.touchcomp.basementorxml.constants.XMLNFeCteConstants;

import cteapplication2.versao300.model.CteProc;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;

import nfe.versao400.model.TNfeProc;

public class ImportNotasTableModel extends StandardTableModel {

    private static final TLogger logger = TLogger.get(ImportNotasTableModel.class);

    public ImportNotasTableModel(List objects) {
        super(objects);
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        XMLNota vo = (XMLNota) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // The NFe wins whenever the NFe list has data; only then is the CT-e list read.
                // Columns 1, 3 and 4 use the same rule.
                if (ToolMethods.isWithData(vo.getNfeProc())) {
                    return ((TNfeProc) vo.getNfeProc().get(0)).getNFe().getInfNFe().getIde().getSerie();
                } else {
                    return ((CteProc) vo.getCteProc().get(0)).getCTe().getInfCte().getIde().getSerie();
                }

            case 1:
                if (ToolMethods.isWithData(vo.getNfeProc())) {
                    // The NFe and CTe numbers are both converted to Long to match the column class.
                    return Long.valueOf(((TNfeProc) vo.getNfeProc().get(0)).getNFe().getInfNFe().getIde().getNNF());
                } else {
                    return Long.valueOf(((CteProc) vo.getCteProc().get(0)).getCTe().getInfCte().getIde().getNCT());
                }

            case 2:
                return vo.getChaveNFeCTe();

            case 3:
                if (ToolMethods.isWithData(vo.getNfeProc())) {
                    return ((TNfeProc) vo.getNfeProc().get(0)).getNFe().getInfNFe().getEmit().getXNome();
                } else {
                    return ((CteProc) vo.getCteProc().get(0)).getCTe().getInfCte().getEmit().getXNome();
                }

            case 4:
                if (ToolMethods.isWithData(vo.getNfeProc())) {
                    return ((TNfeProc) vo.getNfeProc().get(0)).getNFe().getInfNFe().getDest().getXNome();
                } else {
                    return ((CteProc) vo.getCteProc().get(0)).getCTe().getInfCte().getDest().getXNome();
                }

            case 5:
                return vo.getObservacao();
            case 6:
                // A null CNPJ is shown as an empty string rather than null.
                if (vo.getCnpj() != null) {
                    return vo.getCnpj();
                }
                return "";

            case 7:
                // A null status counts as not billed; a status matching none of the three known
                // constants is shown as undefined.
                if (vo.getStatus() == null || XMLNFeCteConstants.XML_NFE_CTE_NAO_FATURADOS.value() == vo.getStatus().intValue()) {
                    return "Não faturado";
                }
                if (vo.getStatus() != null && XMLNFeCteConstants.XML_NFE_CTE_FATURADOS.value() == vo.getStatus().intValue()) {
                    return "faturado";
                }
                if (vo.getStatus() != null && XMLNFeCteConstants.XML_NFE_CTE_BLOQUEADOS.value() == vo.getStatus().intValue()) {
                    return "Bloqueado";
                }

                return "indefinido";

            case 8: {
                // Shown as a checkbox: true only when the stored short equals the SIM value, so
                // any other stored value reads as unchecked.
                return ToolMethods.isEquals(vo.getRespeitarEmissaoCtePreRps(), Short.valueOf(EnumConstantsMentorSimNao.SIM.value));
            }
            case 9: {
                return vo.getEmissaoCtePreRps();
            }

            case 10:
                return vo.getNotasGeradas();

            case 11:
                return vo.getImportar();

            default:
                return null;
        }
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return String.class;

            case 1:
                return Long.class;

            case 2:
                return String.class;

            case 3:
                return String.class;

            case 4:
                return String.class;

            case 5:
                return String.class;

            case 6:
                return String.class;

            case 7:
                return String.class;

            case 8:
                return Boolean.class;

            case 9:
                return Short.class;

            case 10:
                return String.class;

            case 11:
                return Boolean.class;

            default:
                return Object.class;
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        XMLNota vo = (XMLNota) getObjects().get(rowIndex);

        switch (columnIndex) {
            case 0:
                return false;

            case 1:
                return false;

            case 2:
                return false;

            case 3:
                return false;

            case 4:
                return false;

            case 5:
                return true;

            case 6:
                return false;

            case 7:
                return false;

            case 8:
                return true;

            case 9:
                // The emission choice can be edited only while the respect flag in column 8 is
                // SIM.
                if (ToolMethods.isEquals(vo.getRespeitarEmissaoCtePreRps(), Short.valueOf(EnumConstantsMentorSimNao.SIM.value))) {
                    return true;
                }
                return false;

            case 10: {
                return false;
            }

            case 11: {
                return true;
            }
        }

        // Any column index outside 0 to 11 is read-only.
        return false;
    }

    @Override
    public int getColumnCount() {
        // Twelve columns, indexed 0 to 11 in getValueAt, getColumnClass and isCellEditable.
        return 12;
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        XMLNota vo = (XMLNota) getObject(rowIndex);
        switch (columnIndex) {
            case 5:
                vo.setObservacao((String) aValue);
                break;

            case 8: {
                // Ticking column 8 also resets the emission choice to CT-e; unticking only clears
                // the flag and keeps whatever choice was already set.
                if ((Boolean) aValue) {
                    vo.setRespeitarEmissaoCtePreRps(EnumConstantsMentorSimNao.SIM.value);
                    vo.setEmissaoCtePreRps(EnumConstCTeImportacao.CTE.value);
                } else {
                    vo.setRespeitarEmissaoCtePreRps(EnumConstantsMentorSimNao.NAO.value);
                }
                break;
            }

            case 9: {
                // Only the CT-e and Pré-RPS constants are accepted; any other short shows an
                // error, and the break leaves the row's previous value unchanged.
                if (!(ToolMethods.isEquals((Short) aValue, Short.valueOf(EnumConstCTeImportacao.CTE.value)) || ToolMethods.isEquals((Short) aValue, Short.valueOf(EnumConstCTeImportacao.PRE_RPS.value)))) {
                    DialogsHelper.showError("Não é um valor válido. Informe 0 - CTe ou 1 - Pré RPS.");
                    break;
                }
                vo.setEmissaoCtePreRps((Short) aValue);
                break;
            }
            case 11: {
                vo.setImportar((Boolean) aValue);
                break;
            }
        }
    }
}
