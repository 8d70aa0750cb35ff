/*
 * Table model for reviewing purchase needs per product line, where each row is read as a HashMap
 * whose "necessidade" entry is the NecessidadeCompra being shown and edited. getValueAt derives
 * the product, quantity, type and requester columns from that object, and setValueAt writes edits
 * straight into it. The open purchase balance for column 4 is loaded from the needs service the
 * first time a row is drawn, then cached in that row's map under the row's GradeCor object.
 */
package mentor.gui.frame.suprimentos.gestaocompras.necessidadecompra.model;

import com.touchcomp.basementor.model.vo.NecessidadeCompra;
import com.touchcomp.basementorlogger.TLogger;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

public class NecessidadeCompraLinProdTableModel extends StandardTableModel {

    private static final TLogger logger = TLogger.get(NecessidadeCompraLinProdTableModel.class);

    public NecessidadeCompraLinProdTableModel(List<NecessidadeCompra> objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 7;
    }

    /**
     * The editable indexes are exactly the ones setValueAt handles: 5, 10 and 11.
     */
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        switch (columnIndex) {
            case 5:
                return true;
            case 10:
                return true;
            case 11:
                return true;
            default:
                return false;
        }
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
            case 2:
                return String.class;
            case 3:
                return Double.class;
            case 4:
                return Double.class;
            case 5:
                return Double.class;
            case 6:
                return Double.class;
            case 7:
                return Date.class;
            case 8:
                return String.class;
            case 9:
                return String.class;
            case 10:
                return Boolean.class;
            case 11:
                return String.class;
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {

        HashMap h = (HashMap) getObject(row);
        NecessidadeCompra vo = (NecessidadeCompra) h.get("necessidade");

        switch (column) {
            // Changing the additional quantity recomputes the total need as generated plus
            // additional. For example, generated 10 and additional 2.5 give 12.5, so column 6
            // follows the edit.
            case 5:
                vo.setQuantidadeAdicional((Double) aValue);
                vo.setQuantidadeNecessidade(vo.getQuantidadeNecessidadeGerada() + vo.getQuantidadeAdicional());
                break;
            case 10:
                Boolean avBoolean = (Boolean) aValue;
                // The checkbox is stored as a short flag, with true as 1 and false as 0.
                vo.setDesativarNecessidade(avBoolean ? ((short) 1) : ((short) 0));
                break;
            case 11:
                vo.setMotivoDesativacao((String) aValue);
                break;

        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        HashMap h = (HashMap) getObject(rowIndex);
        NecessidadeCompra vo = (NecessidadeCompra) h.get("necessidade");

        switch (columnIndex) {
            case 0:
                // Each step of the grade, product-grade and product chain is checked, so a missing
                // link yields null instead of an exception.
                return vo.getGradeCor() != null && vo.getGradeCor().getProdutoGrade() != null && vo.getGradeCor().getProdutoGrade().getProduto() != null ? vo.getGradeCor().getProdutoGrade().getProduto().getIdentificador() : null;
            case 1:
                return vo.getGradeCor() != null && vo.getGradeCor().getProdutoGrade() != null && vo.getGradeCor().getProdutoGrade().getProduto() != null ? vo.getGradeCor().getProdutoGrade().getProduto().getCodigoAuxiliar() : null;
            case 2:
                String nomeProduto = vo.getGradeCor() != null && vo.getGradeCor().getProdutoGrade() != null && vo.getGradeCor().getProdutoGrade().getProduto() != null ? vo.getGradeCor().getProdutoGrade().getProduto().getNome() : null;
                // Appends the colour name after " - ", so "Shirt" and "Blue" give "Shirt - Blue".
                // The result stays null when the product name is null.
                nomeProduto = (nomeProduto != null ? (nomeProduto + " - " + vo.getGradeCor().getCor().getNome()) : null);
                return nomeProduto;
            case 3:
                return vo.getQuantidadeNecessidadeGerada();
            case 4:
                return getQtdComprada(vo, h);
            case 5:
                return vo.getQuantidadeAdicional();
            case 6:
                return vo.getQuantidadeNecessidade();
            case 7:
                return vo.getDataNecessidade();
            case 8:
                return getTipoNecessidade(vo.getTipoNecessidade());
            case 9:
                // Null when there is no requesting user or the user's basic record has no person.
                return vo.getUsuarioSolicitante() != null && vo.getUsuarioSolicitante().getUsuarioBasico().getPessoa() != null ? vo.getUsuarioSolicitante().getUsuarioBasico().getPessoa().getNome() : null;
            case 10:
                // Only a stored flag of 1 shows as checked; null or 0 shows unchecked.
                return vo.getDesativarNecessidade() != null && vo.getDesativarNecessidade() == 1;
            case 11:
                return vo.getMotivoDesativacao();
        }
        return null;
    }

    /**
     * Same mapping as the quotation model: 0 is Normal, 1 is Urgente, and null or anything else is
     * null.
     */
    private String getTipoNecessidade(Short tipoNecessidade) {
        if (tipoNecessidade == null) {
            return null;

        }
        if (tipoNecessidade == 0) {
            return "Normal";

        } else if (tipoNecessidade == 1) {
            return "Urgente";
        }
        return null;
    }

    /**
     * The cache key is the GradeCor object itself, stored in the same row map that holds
     * "necessidade". On a miss, the method sends gradeCor and empresa to the service operation
     * findSaldoCompraAbertoGradeCor, turns a null answer into 0, and then caches it.
     */
    private Object getQtdComprada(NecessidadeCompra vo, HashMap h) {
        Double qtdComp = (Double) h.get(vo.getGradeCor());
        if (qtdComp == null) {
            try {
                CoreRequestContext cq = new CoreRequestContext();
                cq.setAttribute("gradeCor", vo.getGradeCor());
                cq.setAttribute("empresa", vo.getEmpresa());
                qtdComp = (Double) CoreServiceFactory.getServiceNecessidadeCompra().execute(cq, "findSaldoCompraAbertoGradeCor");
                if (qtdComp == null) {
                    qtdComp = 0d;
                }
                h.put(vo.getGradeCor(), qtdComp);
            } catch (ExceptionService ex) {
                logger.error(ex.getMessage(), ex);
                DialogsHelper.showError("Erro ao carregar as quantidades em estoque.");
            }
        }
        return qtdComp;
    }

}
