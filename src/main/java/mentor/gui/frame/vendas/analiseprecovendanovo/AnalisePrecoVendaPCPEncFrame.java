/*
 * Panel that shows and edits the four PCP cost totals of an AnalisePrVendaProdEnc, together with
 * the materials of all its cells in one table. currentObjectToScreen takes the analysis and a grid
 * color and fills the fields and the table. getAnalisePrecoVenda then copies the typed totals back
 * into that same object. The grid color is only stored and returned here.
 */
package mentor.gui.frame.vendas.analiseprecovendanovo;

import com.touchcomp.basementor.model.vo.AnalisePrVendaProdCelEnc;
import com.touchcomp.basementor.model.vo.AnalisePrVendaProdEnc;
import com.touchcomp.basementor.model.vo.GradeCor;

import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;
import contato.swing.table.column.ContatoButtonColumn;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JScrollPane;

import mentor.gui.components.table.StandardColumnModel;
import mentor.gui.frame.vendas.analiseprecovendanovo.model.AnalPrecoVendaPRDadosCelMatModel;

/**
 * The PCP cost of a price analysis for the chosen grid: the totals of the cells (indirect),
 * functions (man-hours), materials and other costs, and the materials of the cells.
 */
public class AnalisePrecoVendaPCPEncFrame extends ContatoPanel {

    /**
     * Holds the analysis last loaded or created. Totals typed on screen are written back into it.
     */
    private AnalisePrVendaProdEnc analisePrecoVenda;
    private GradeCor gradeCor;

    private final ContatoDoubleTextField txtValorTotalCel = new ContatoDoubleTextField();
    private final ContatoDoubleTextField txtValorTotalFunc = new ContatoDoubleTextField();
    private final ContatoDoubleTextField txtValorTotalMat = new ContatoDoubleTextField();
    private final ContatoDoubleTextField txtValorTotalOutros = new ContatoDoubleTextField();
    private final ContatoTable tblMateriais = new ContatoTable();

    public AnalisePrecoVendaPCPEncFrame() {
        initComponents();
        // The model starts with an empty list. It also listens to the button column set up below.
        AnalPrecoVendaPRDadosCelMatModel model = new AnalPrecoVendaPRDadosCelMatModel(new ArrayList());
        tblMateriais.setModel(model);
        tblMateriais.setColumnModel(new StandardColumnModel() {
            {
                // Titles 0 to 11 define the twelve columns. Index 11, "Qtd.", is the column that
                // becomes the "Calcular" button.
                String[] titulos = {"Item", "Saldo", "Quantidade", "Comprimento", "Altura", "Largura", "Volume", "Qtd. Ref.",
                    "Peso Bruto", "Peso Líquido", "Produção Própria", "Qtd."};
                for (int i = 0; i < titulos.length; i++) {
                    addColumn(criaColuna(i, 10, true, titulos[i]));
                }
            }
        });
        tblMateriais.setReadWrite();
        // Set up after the column model, because it works on column 11, which must already exist.
        // Button clicks go to the table model.
        new ContatoButtonColumn(tblMateriais, 11, "Calcular").setButtonColumnListener(model);
    }

    /**
     * Lays out four labelled total fields side by side, with labels in row 0 and fields in row 1.
     * Below them, in row 2, the materials table spans all four columns. The table alone has
     * weight, so it takes all extra space.
     */
    private void initComponents() {
        setLayout(new GridBagLayout());
        addCampo(0, "Células (Indireto)", txtValorTotalCel);
        addCampo(1, "Funções (HH)", txtValorTotalFunc);
        addCampo(2, "Materiais", txtValorTotalMat);
        addCampo(3, "Outros", txtValorTotalOutros);
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 2;
        c.gridwidth = 4;
        c.fill = GridBagConstraints.BOTH;
        c.weightx = 1.0;
        c.weighty = 1.0;
        c.insets = new Insets(5, 5, 5, 5);
        add(new JScrollPane(tblMateriais), c);
    }

    private void addCampo(int col, String rotulo, ContatoDoubleTextField campo) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = col;
        c.gridy = 0;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = new Insets(5, 5, 0, 0);
        add(new ContatoLabel(rotulo), c);
        // The field uses a copy of the label's constraints, one row lower and with no top gap, so
        // it sits right under its label.
        c = (GridBagConstraints) c.clone();
        c.gridy = 1;
        c.insets = new Insets(0, 5, 0, 0);
        add(campo, c);
    }

    public void currentObjectToScreen(AnalisePrVendaProdEnc vo, GradeCor gradeCor) {
        this.analisePrecoVenda = vo;
        this.gradeCor = gradeCor;
        // Gathers the materials of every cell into one list. Cells with a null material list are
        // skipped.
        List materiais = new ArrayList();
        if (vo != null) {
            txtValorTotalCel.setDouble(vo.getValorTotalCel());
            txtValorTotalFunc.setDouble(vo.getValorTotalFunc());
            txtValorTotalMat.setDouble(vo.getValorTotalMat());
            txtValorTotalOutros.setDouble(vo.getValorTotalOutros());
            if (vo.getItensCelulaAnalPreco() != null) {
                for (AnalisePrVendaProdCelEnc cel : vo.getItensCelulaAnalPreco()) {
                    if (cel.getItemMatCelulas() != null) {
                        materiais.addAll(cel.getItemMatCelulas());
                    }
                }
            }
        } else {
            // With no analysis, the four totals are cleared and the table gets an empty list.
            txtValorTotalCel.clear();
            txtValorTotalFunc.clear();
            txtValorTotalMat.clear();
            txtValorTotalOutros.clear();
        }
        tblMateriais.addRows(materiais, false);
    }

    /**
     * The PCP cost as shown: the one loaded (or a new one) with the totals typed.
     */
    public AnalisePrVendaProdEnc getAnalisePrecoVenda() {
        // If nothing was loaded and all four fields are empty, returns null. Typing any one total
        // is enough to create a new analysis with an empty cell list. That new object is kept, so
        // later calls return the same instance.
        if (analisePrecoVenda == null) {
            if (txtValorTotalCel.getValue() == null && txtValorTotalFunc.getValue() == null
                    && txtValorTotalMat.getValue() == null && txtValorTotalOutros.getValue() == null) {
                return null;
            }
            analisePrecoVenda = new AnalisePrVendaProdEnc();
            analisePrecoVenda.setItensCelulaAnalPreco(new ArrayList<>());
        }
        // Every call overwrites the four totals with what the fields show now.
        analisePrecoVenda.setValorTotalCel(txtValorTotalCel.getDouble());
        analisePrecoVenda.setValorTotalFunc(txtValorTotalFunc.getDouble());
        analisePrecoVenda.setValorTotalMat(txtValorTotalMat.getDouble());
        analisePrecoVenda.setValorTotalOutros(txtValorTotalOutros.getDouble());
        return analisePrecoVenda;
    }

    public GradeCor getGradeCor() {
        return gradeCor;
    }

    public void setGradeCor(GradeCor gradeCor) {
        this.gradeCor = gradeCor;
    }
}
