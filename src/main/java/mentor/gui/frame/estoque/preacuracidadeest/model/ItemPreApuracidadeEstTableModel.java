/*
 * Backs a table of PreAcuracidadeEstItem rows: colour, lot code, lot dates, width, height, length
 * and quantities. It also acts as the listener for a button column. A lot code typed in column 1
 * goes through buildLoteFabricacao and findLoteFabricacao, which look up the product's lot by that
 * code or create one, and then attach the lot to the item. When the attached lot has an
 * identifier, its code and date columns become read-only. The button action sets the item's
 * quantity through ConversorExpressoesPanelFrame and then refreshes the whole table.
 */
package mentor.gui.frame.estoque.preacuracidadeest.model;

import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementor.model.vo.PreAcuracidadeEstItem;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.swing.table.column.ContatoButtonColumnListener;

import contatocore.util.ContatoDateUtil;

import java.util.Date;
import java.util.List;

import javax.swing.JTable;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.cadastros.conversoresdinamicos.ConversorExpressoesPanelFrame;
import mentor.utilities.lotefabricacao.LoteFabricacaoUtilities;
import mentor.utilities.lotefabricacao.exceptions.NotFoundLotesException;

import mentorcore.exceptions.ExceptionService;

public class ItemPreApuracidadeEstTableModel extends StandardTableModel implements ContatoButtonColumnListener {

    public ItemPreApuracidadeEstTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 10;
    }

    /**
     * A row with no lot at all also has editable lot columns, so a code can first be typed into
     * column 1. Columns 4 to 9 stay editable in every row.
     */
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        PreAcuracidadeEstItem item = (PreAcuracidadeEstItem) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                return false;
            case 1:
                if (item.getLoteFabricacao() != null && item.getLoteFabricacao().getIdentificador() != null) {
                    return false;
                } else {
                    return true;
                }
            case 2:
                if (item.getLoteFabricacao() != null && item.getLoteFabricacao().getIdentificador() != null) {
                    return false;
                } else {
                    return true;
                }
            case 3:
                if (item.getLoteFabricacao() != null && item.getLoteFabricacao().getIdentificador() != null) {
                    return false;
                } else {
                    return true;
                }
            case 4:
                return true;
            case 5:
                return true;
            case 6:
                return true;
            case 7:
                return true;
            case 8:
                return true;
            case 9:
                return true;
            default:
                return false;
        }
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Columns 4 to 8 are Double, matching the casts in setValueAt. Column 9, the button
        // column, falls through to Class.class.
        switch (columnIndex) {
            case 0:
                return String.class;
            case 1:
                return String.class;
            case 2:
                return Date.class;
            case 3:
                return Date.class;
            case 4:
                return Double.class;
            case 5:
                return Double.class;
            case 6:
                return Double.class;
            case 7:
                return Double.class;
            case 8:
                return Double.class;
        }
        return Class.class;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Column 0 returns null when the colour or its Cor is missing, and columns 1 to 3 return
        // null when no lot is attached. Incomplete rows therefore show empty cells instead of
        // failing.
        PreAcuracidadeEstItem item = (PreAcuracidadeEstItem) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                if (item.getGradeCor() != null && item.getGradeCor().getCor() != null) {
                    return item.getGradeCor().getCor().getNome();
                } else {
                    return null;
                }
            case 1:
                if (item.getLoteFabricacao() != null) {
                    return item.getLoteFabricacao().getLoteFabricacao();
                } else {
                    return null;
                }
            case 2:
                if (item.getLoteFabricacao() != null) {
                    return item.getLoteFabricacao().getDataFabricacao();
                } else {
                    return null;
                }
            case 3:
                if (item.getLoteFabricacao() != null) {
                    return item.getLoteFabricacao().getDataValidade();
                } else {
                    return null;
                }
            case 4:
                return item.getLargura();
            case 5:
                return item.getAltura();
            case 6:
                return item.getComprimento();
            case 7:
                return item.getQuantidade();
            case 8:
                return item.getQuantidadeRef();
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        PreAcuracidadeEstItem item = (PreAcuracidadeEstItem) getObjects().get(row);
        switch (column) {
            case 1:
                // Column 1 accepts either a ready LoteFabricacao, which is attached as is, or the
                // typed code as a String, which is resolved first.
                if (aValue instanceof LoteFabricacao) {
                    item.setLoteFabricacao((LoteFabricacao) aValue);
                } else {
                    LoteFabricacao lote = buildLoteFabricacao((String) aValue, item.getGradeCor());
                    // lote is null only when the lookup raised a service error. In that case the
                    // item keeps whatever lot it had before, possibly none.
                    if (lote != null) {
                        item.setLoteFabricacao(lote);
                    }
                }
                break;
            case 2:
                // A date edit is dropped while the row has no lot, so the lot code has to be
                // entered before the dates. The text is parsed as day/month/four-digit year.
                if (item.getLoteFabricacao() != null) {
                    item.getLoteFabricacao().setDataFabricacao(ContatoDateUtil.strToDate((String) aValue, "dd/MM/yyyy"));
                }
                break;
            case 3:
                if (item.getLoteFabricacao() != null) {
                    item.getLoteFabricacao().setDataValidade(ContatoDateUtil.strToDate((String) aValue, "dd/MM/yyyy"));
                }
                break;
            case 4:
                // Each numeric column casts straight to Double, so its editor must deliver a
                // Double, as getColumnClass declares for columns 4 to 8.
                item.setLargura((Double) aValue);
                break;
            case 5:
                item.setAltura((Double) aValue);
                break;
            case 6:
                item.setComprimento((Double) aValue);
                break;
            case 7:
                item.setQuantidade((Double) aValue);
                break;
            case 8:
                item.setQuantidadeRef((Double) aValue);
                break;
        }
    }

    /**
     * Reuses an existing lot with this code for the product when it finds one. Otherwise it takes
     * the blank lot it gets back and fills in the code and product, clears both dates and sets
     * unico to 0. Returns null when the lookup fails with a service error. Needs gradeCor with
     * ProdutoGrade and Produto set.
     */
    private LoteFabricacao buildLoteFabricacao(String loteFabricacao, GradeCor gradeCor) {
        // The product is reached through gradeCor.getProdutoGrade().getProduto(), so a row without
        // a colour grade fails here, before any lookup.
        LoteFabricacao lote = findLoteFabricacao(loteFabricacao, gradeCor.getProdutoGrade().getProduto());
        // An empty code is what separates a newly created or blank lot from one found by its code.
        // A lot that already carries a code is returned unchanged.
        if (lote != null && (lote.getLoteFabricacao() == null || lote.getLoteFabricacao().isEmpty())) {
            lote.setLoteFabricacao(loteFabricacao);
            lote.setDataFabricacao(null);
            lote.setDataValidade(null);
            lote.setUnico((short) 0);
            lote.setProduto(gradeCor.getProdutoGrade().getProduto());
            // The status and the blocked flag are copied from the product's default status only
            // when the lot has no status of its own. The next line reads getLoteBloqueado from
            // that product status.
            if (ToolMethods.isNull(lote.getStatusLoteFabricacao())) {
                lote.setStatusLoteFabricacao(gradeCor.getProdutoGrade().getProduto().getStatusLoteFabricacao());
                lote.setLoteBloqueado(gradeCor.getProdutoGrade().getProduto().getStatusLoteFabricacao().getLoteBloqueado());
            }
        }
        return lote;
    }

    /**
     * If lookup finds nothing it creates a lot for the product. If a service exception occurs it
     * shows an error and returns null, and if NotFoundLotesException occurs it returns an empty
     * LoteFabricacao.
     */
    private LoteFabricacao findLoteFabricacao(String loteFabricacao, Produto produto) {
        try {
            // The lookup by code runs first, and createLoteProduto runs only when it finds
            // nothing, so a new lot is made only when this product has no lot with that code.
            LoteFabricacao l = LoteFabricacaoUtilities.findLoteFabricacao(loteFabricacao, produto);
            if (l == null) {
                l = LoteFabricacaoUtilities.createLoteProduto(produto);
            }
            return l;
        } catch (ExceptionService ex) {
            DialogsHelper.showError("Erro ao pesquisar o lote de fabrica\u00e7\u00e3o do produto.");
            return null;
        } catch (NotFoundLotesException ex) {
            return new LoteFabricacao();
        }
    }

    @Override
    public void action(JTable jtable, int rowIndex, int columnIndex) {
        PreAcuracidadeEstItem s = (PreAcuracidadeEstItem) getObjects().get(rowIndex);
        // Returns early when the list slot for this row holds null.
        if (s == null) {
            return;
        }
        Double valor = (double) 0;
        // When the product has a dynamic expression converter, the value is computed from the item
        // and that converter without asking the user. Otherwise a dialog collects it.
        if (s.getGradeCor().getProdutoGrade().getProduto().getConversorExpressoesDinamico() != null) {
            valor = ConversorExpressoesPanelFrame.getValue(s, s.getGradeCor().getProdutoGrade().getProduto().getConversorExpressoesDinamico());
        } else {
            valor = ConversorExpressoesPanelFrame.showDialog(s);
        }

        // The result replaces the quantity shown in column 7.
        s.setQuantidade(valor);

        // Repaints every row, not just the edited one.
        this.fireTableDataChanged();

    }
}
