package mentor.gui.frame.fiscal.spedfiscal;
import com.touchcomp.basementor.model.vo.MotInventarioSped;
import com.touchcomp.basementor.model.vo.OutrasInfSpedFiscal;
import com.touchcomp.basementor.model.vo.SpedFiscal;
import com.touchcomp.basementor.model.vo.SpedFiscalControleCreditoFiscal;
import com.touchcomp.basementor.model.vo.SpedFiscalExportacao;
import com.touchcomp.basementor.model.vo.SpedFiscalTipoMovimento;
import com.touchcomp.basementor.model.vo.SpedFiscalValorAgregado;
import com.touchcomp.basementor.model.vo.VersaoSpedFiscal;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.frame.BasePanel;
import mentorcore.service.impl.spedfiscal.SpedFiscalConstants;

/**
 * Form panel for one SpedFiscal record; currentObjectToScreen and screenToCurrentObject map every
 * field between the widgets and the entity in both directions, so a new field must be added to
 * both.
 */
public class SpedFiscalFrame extends BasePanel implements ActionListener, EntityChangedListener, OptionMenuClass {

    private OutrasInfSpedFiscal outrasInfSpedFiscal;
    private ContatoCheckBox chcAgruparComunicadoProducao;
    private ContatoCheckBox chcGerarApuracaoIcmsDifal;
    private ContatoCheckBox chcGerarBlocoC100;
    private ContatoCheckBox chcGerarBlocoC101;
    private ContatoCheckBox chcGerarBlocoC110;
    private ContatoCheckBox chcGerarBlocoC140;
    private ContatoCheckBox chcGerarBlocoC170;
    private ContatoCheckBox chcGerarBlocoC190;
    private ContatoCheckBox chcGerarBlocoK;
    private ContatoCheckBox chcGerarBlocoK200;
    private ContatoCheckBox chcGerarBlocoK210;
    private ContatoCheckBox chcGerarBlocoK220;
    private ContatoCheckBox chcGerarBlocoK230;
    private ContatoCheckBox chcGerarBlocoK250;
    private ContatoCheckBox chcGerarBlocoK260;
    private ContatoCheckBox chcGerarBlocoK270;
    private ContatoCheckBox chcGerarBlocoK280;
    private ContatoCheckBox chcGerarBlocoK290;
    private ContatoCheckBox chcGerarBlocoK300;
    private ContatoCheckBox chcUtilizarCodAuxProduto;
    private ContatoCheckBox chcUtilizarUnidadeMedidaXML;
    private ContatoCheckBox chkFiltrarExclusaoMovimentos;
    private ContatoComboBox cmbMotivoInventario;
    private ContatoComboBox cmbVersao;
    private ContatoPanel contatoPanel19;
    private ContatoPanel contatoPanel6;
    private ContatoPanel pnlInventario;
    private RegSpedFiscal1100Frame pnlReg1100;
    private RegSpedFiscal1200Frame pnlReg1200;
    private RegSpedFiscal1400Frame pnlReg1400;
    private SearchEntityFrame pnlSpedAnteriorCorrecaoEstoque;
    private ContatoRadioButton rdbBuscarCadastroEmpresa;
    private ContatoRadioButton rdbBuscarCadastroProduto;
    private ContatoRadioButton rdbGerarInventarioSaldoReal;
    private ContatoRadioButton rdbGerarInventarioSaldoZerado;
    private ContatoRadioButton rdbNaoGerarInventario;
    private ContatoRadioButton rdbOriginal;
    private ContatoRadioButton rdbSubstituto;
    private ContatoRadioButton rdbTipoBlocoKCompleto;
    private ContatoRadioButton rdbTipoBlocoKSaldoEstoque;
    private ContatoRadioButton rdbTipoBlocoKSimplificado;
    private ContatoTable tblCorrecoesEstoque;
    private ContatoTable tblEstoqueEscriturado;
    private ContatoTable tblInfCompInventario;
    private ContatoTable tblInventario;
    private ContatoTable tblReg1600;
    private ContatoTable tblReg1601;
    private ContatoTable tblTipoMovimento;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;
    private ContatoDateTextField txtDataInventario;
    private EmpresaTextField txtEmpresa;
    private IdentificadorTextField txtIdentificador;
    private ContatoTextField txtNrAutorizacaoDocFiscal;

    /**
     * The three inventory radio buttons share showPanelInventario, so the panels follow whichever
     * option ends up selected, including when currentObjectToScreen selects one.
     */
    private void rdbGerarInventarioSaldoZeradoItemStateChanged(java.awt.event.ItemEvent evt) {
        showPanelInventario();
    }

    private void rdbGerarInventarioSaldoRealItemStateChanged(java.awt.event.ItemEvent evt) {
        showPanelInventario();
    }

    private void rdbNaoGerarInventarioItemStateChanged(java.awt.event.ItemEvent evt) {
        showPanelInventario();
    }

    private void txtDataInventarioFocusLost(FocusEvent evt) {
        txtDataInventarioFocusLost();
    }

    private void btnAdicionarActionPerformed(ActionEvent evt) {
        btnAdicionarActionPerformed();
    }

    private void btnRemoverActionPerformed(ActionEvent evt) {
        btnRemoverActionPerformed();
    }

    private void btnRemoverInventarioActionPerformed(ActionEvent evt) {
        btnRemoverInventarioActionPerformed();
    }

    private void btnRecalcularActionPerformed(ActionEvent evt) {
        btnRecalcularActionPerformed();
    }

    private void btnRemoverTodasInfCompActionPerformed(ActionEvent evt) {
        btnRemoverTodasInfCompActionPerformed();
    }

    private void btnAplicarTodosActionPerformed(ActionEvent evt) {
        btnAplicarTodosActionPerformed();
    }

    private void btnCalcularEstoqueEscrituradoActionPerformed(ActionEvent evt) {
        calcularEstoqueEscriturado();
    }

    private void btnRemoverEstoqueEscrituradoActionPerformed(ActionEvent evt) {
        removerEstoqueEscriturado();
    }

    private void cmbVersaoActionPerformed(ActionEvent evt) {
    }

    private void btnCalcularCorrecoesEstoqueActionPerformed(ActionEvent evt) {
        btnCalcularCorrecoesEstoqueActionPerformed();
    }

    /**
     * Removes only the selected rows; the remaining corrections are re-parented to the new entity
     * when the screen is saved.
     */
    private void btnRemoverCorrecoesEstoqeActionPerformed(ActionEvent evt) {
        tblCorrecoesEstoque.deleteSelectedRowsFromStandardTableModel();
    }

    private void btnAddCorrecoesEstoqueActionPerformed(ActionEvent evt) {
        btnAddCorrecoesEstoqueActionPerformed();
    }

    /**
     * Leaving the start date looks up the SPED version again, so the version combo can follow a
     * changed period.
     */
    private void txtDataInicialFocusLost(FocusEvent evt) {
        pesquisarVersaoSped();
    }

    private void btnGerarInfComplementaresActionPerformed(ActionEvent evt) {
        btnGerarInfComplementaresActionPerformed();
    }

    private void btnCalcularReg1600ActionPerformed(ActionEvent evt) {
    }

    private void btnRemoverReg1600ActionPerformed(ActionEvent evt) {
    }

    private void btnAdicionarReg1600ActionPerformed(ActionEvent evt) {
    }

    private void btnCalcularReg1400ActionPerformed(ActionEvent evt) {

    }

    private void btnCalcularReg1601ActionPerformed(ActionEvent evt) {
    }

    private void btnRemoverReg1601ActionPerformed(ActionEvent evt) {
    }

    private void btnAdicionarReg1601ActionPerformed(ActionEvent evt) {
    }

    private void rdbTipoBlocoKSimplificadoItemStateChanged(java.awt.event.ItemEvent evt) {
    }

    private void rdbTipoBlocoKCompletoItemStateChanged(java.awt.event.ItemEvent evt) {
    }

    private void rdbTipoBlocoKSaldoEstoqueItemStateChanged(java.awt.event.ItemEvent evt) {
    }

    private void chcUtilizarUnidadeMedidaXMLActionPerformed(java.awt.event.ActionEvent evt) {
    }

    private void btnRemover1ActionPerformed(java.awt.event.ActionEvent evt) {
        btnRemoverContaActionPerformed();
    }

    private void btnAdicionar1ActionPerformed(java.awt.event.ActionEvent evt) {
        btnAdicionarContaActionPerformed();
    }

    /**
     * Shows the inventory panels and runs processarEstoque(false) when a real or zeroed inventory
     * is chosen. Choosing not to generate hides them and clears both inventory tables, so rows
     * typed earlier are lost and are not saved by screenToCurrentObject.
     */
    private void showPanelInventario() {
        if (rdbGerarInventarioSaldoReal.isSelected() || rdbGerarInventarioSaldoZerado.isSelected()) {
            pnlInventario.setVisible(true);
            contatoPanel6.setVisible(true);
            contatoPanel19.setVisible(true);
            processarEstoque(false);
        } else {
            pnlInventario.setVisible(false);
            contatoPanel6.setVisible(false);
            contatoPanel19.setVisible(false);
            tblInfCompInventario.clear();
            tblInventario.clear();
        }
    }

    @Override
    public void currentObjectToScreen() {
        // Nothing is loaded when there is no current object; the widgets keep their previous
        // contents.
        SpedFiscal vo = (SpedFiscal) currentObject;
        if (vo != null) {
            // The motive combo is filled before its item is selected further down, otherwise
            // setSelectedItem would find no matching entry.
            preeencherMotivoInventario();

            txtIdentificador.setLong(vo.getIdentificador());
            txtDataInicial.setCurrentDate(vo.getDataInicial());
            txtDataFinal.setCurrentDate(vo.getDataFinal());
            cmbVersao.setSelectedItem(vo.getVersaoSpedFiscal());

            // Tipo do Arquivo
            if (vo.getTipoArquivo().shortValue() == SpedFiscalConstants.ARQUIVO_ORIGINAL) {
                rdbOriginal.setSelected(true);
            } else if (vo.getTipoArquivo().shortValue() == SpedFiscalConstants.ARQUIVO_SUBSTITUTO) {
                rdbSubstituto.setSelected(true);
            }
            // Inventario
            if (vo.getTipoInventario().shortValue() == SpedFiscalConstants.INVENTARIO_NAO_GERAR) {
                rdbNaoGerarInventario.setSelected(true);
            } else if (vo.getTipoInventario().shortValue() == SpedFiscalConstants.INVENTARIO_REAL) {
                rdbGerarInventarioSaldoReal.setSelected(true);
            } else if (vo.getTipoInventario().shortValue() == SpedFiscalConstants.INVENTARIO_ZERADO) {
                rdbGerarInventarioSaldoZerado.setSelected(true);
            }
            txtDataInventario.setCurrentDate(vo.getDataInventario());
            cmbMotivoInventario.setSelectedItem(vo.getMotInventarioSped());

            txtEmpresa.setEmpresa(vo.getEmpresa());

            // Rows are appended without clearing the table first, so the table is expected to be
            // empty when a record is loaded.
            tblInventario.addRows(vo.getInventarioSped(), false);

            outrasInfSpedFiscalToScreen(vo.getOutrasInfSped());
            // The loaded OutrasInfSpedFiscal is kept in a field so that a later save can reuse it
            // instead of only the on-screen values.
            outrasInfSpedFiscal = vo.getOutrasInfSped();
            // Totals are recalculated after the inventory rows and the other information are on
            // screen, since they are computed from them.
            calcularTotal();

            if (vo.getTipoBusca().shortValue() == SpedFiscalConstants.BUSCAR_CADASTRO_EMPRESA) {
                rdbBuscarCadastroEmpresa.setSelected(true);
            } else if (vo.getTipoBusca().shortValue() == SpedFiscalConstants.BUSCAR_CADASTRO_PRODUTO) {
                rdbBuscarCadastroProduto.setSelected(true);
            }

            chcGerarBlocoK.setSelectedFlag(vo.getGerarBlocoK());
            tblEstoqueEscriturado.addRows(vo.getEstoqueEscrituradoSped(), false);
            chcAgruparComunicadoProducao.setSelectedFlag(vo.getAgruparComunProduacao());
            chcGerarApuracaoIcmsDifal.setSelectedFlag(vo.getGerarApuracaoIcmsDifal());
            chcGerarBlocoC100.setSelectedFlag(vo.getGerarBlocoC100());
            chcGerarBlocoC101.setSelectedFlag(vo.getGerarBlocoC101());
            chcGerarBlocoC110.setSelectedFlag(vo.getGerarBlocoC110());
            chcGerarBlocoC140.setSelectedFlag(vo.getGerarBlocoC140());
            chcGerarBlocoC170.setSelectedFlag(vo.getGerarBlocoC170());
            chcGerarBlocoC190.setSelectedFlag(vo.getGerarBlocoC190());

            // Each register panel is given its list and then moved to the first item, so it opens
            // on a record rather than an empty position.
            pnlReg1200.setList(vo.getSpedFiscalControleCreditoFiscal());
            pnlReg1200.first();

            pnlReg1100.setList(vo.getSpedFiscalExportacao());
            pnlReg1100.first();

            tblCorrecoesEstoque.addRows(vo.getCorrecoesEstoqueAnt(), false);
            pnlSpedAnteriorCorrecaoEstoque.setAndShowCurrentObject(vo.getSpedFiscalAnterior());

            chcGerarBlocoK200.setSelectedFlag(vo.getGerarBlocoK200());
            chcGerarBlocoK210.setSelectedFlag(vo.getGerarBlocoK210());
            chcGerarBlocoK220.setSelectedFlag(vo.getGerarBlocoK220());
            chcGerarBlocoK230.setSelectedFlag(vo.getGerarBlocoK230());
            chcGerarBlocoK250.setSelectedFlag(vo.getGerarBlocoK250());
            chcGerarBlocoK260.setSelectedFlag(vo.getGerarBlocoK260());
            chcGerarBlocoK270.setSelectedFlag(vo.getGerarBlocoK270());
            chcGerarBlocoK280.setSelectedFlag(vo.getGerarBlocoK280());
            chcGerarBlocoK290.setSelectedFlag(vo.getGerarBlocoK290());
            chcGerarBlocoK300.setSelectedFlag(vo.getGerarBlocoK300());

            chkFiltrarExclusaoMovimentos.setSelectedFlag(vo.getFiltrarExclusaoMovimentos());
            tblTipoMovimento.addRows(vo.getSpedFiscalTipoMovimento(), false);
            chcUtilizarCodAuxProduto.setSelectedFlag(vo.getUtilizarCodAuxProduto());
            pnlReg1400.setList(vo.getSpedFiscalValorAgregado());
            pnlReg1400.first();

            tblReg1600.addRows(vo.getOperacoesCartaoDebitoCredito(), false);
            tblReg1601.addRows(vo.getOperacoesPagEletronico(), false);

            // Block K layout codes are 2 for stock balance, 1 for complete and anything else, null
            // included, for simplified. isEquals is used instead of unboxing, so a null value
            // falls through to simplified.
            if (isEquals(vo.getTipoLeiauteBlocoK(), (short) 2)) {
                rdbTipoBlocoKSaldoEstoque.setSelected(true);
            } else if (isEquals(vo.getTipoLeiauteBlocoK(), (short) 1)) {
                rdbTipoBlocoKCompleto.setSelected(true);
            } else {
                rdbTipoBlocoKSimplificado.setSelected(true);
            }

            txtNrAutorizacaoDocFiscal.setText(vo.getNrAutorizacaoDocFiscalFormularioSeguranca());
            chcUtilizarUnidadeMedidaXML.setSelectedFlag(vo.getUtilizarUnidadeXML());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new entity is built on every save, so fields not copied here are not kept from the
        // loaded object; the identifier written back is what ties it to the stored record.
        SpedFiscal vo = new SpedFiscal();

        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDataInicial(txtDataInicial.getCurrentDate());
        vo.setDataFinal(txtDataFinal.getCurrentDate());
        // Tipo do Arquivo
        if (rdbOriginal.isSelected()) {
            vo.setTipoArquivo(SpedFiscalConstants.ARQUIVO_ORIGINAL);
        } else if (rdbSubstituto.isSelected()) {
            vo.setTipoArquivo(SpedFiscalConstants.ARQUIVO_SUBSTITUTO);
        }
        // Inventario
        if (rdbGerarInventarioSaldoReal.isSelected()) {
            vo.setTipoInventario(SpedFiscalConstants.INVENTARIO_REAL);
        } else if (rdbGerarInventarioSaldoZerado.isSelected()) {
            vo.setTipoInventario(SpedFiscalConstants.INVENTARIO_ZERADO);
        } else if (rdbNaoGerarInventario.isSelected()) {
            vo.setTipoInventario(SpedFiscalConstants.INVENTARIO_NAO_GERAR);
        }

        vo.setDataInventario(txtDataInventario.getCurrentDate());
        vo.setMotInventarioSped((MotInventarioSped) cmbMotivoInventario.getSelectedItem());
        vo.setVersaoSpedFiscal((VersaoSpedFiscal) cmbVersao.getSelectedItem());

        vo.setEmpresa(txtEmpresa.getEmpresa());
        // The entity is passed to getInventarioSped so the child rows can point back to it.
        vo.setInventarioSped(getInventarioSped(vo));

        if (rdbBuscarCadastroEmpresa.isSelected()) {
            vo.setTipoBusca(SpedFiscalConstants.BUSCAR_CADASTRO_EMPRESA);
        } else if (rdbBuscarCadastroProduto.isSelected()) {
            vo.setTipoBusca(SpedFiscalConstants.BUSCAR_CADASTRO_PRODUTO);
        }

        vo.setGerarBlocoK(chcGerarBlocoK.isSelectedFlag());
        vo.setEstoqueEscrituradoSped(getEstoqueEscriturado(vo));
        vo.setAgruparComunProduacao(chcAgruparComunicadoProducao.isSelectedFlag());
        vo.setGerarApuracaoIcmsDifal(chcGerarApuracaoIcmsDifal.isSelectedFlag());
        vo.setGerarBlocoC100(chcGerarBlocoC100.isSelectedFlag());
        vo.setGerarBlocoC101(chcGerarBlocoC101.isSelectedFlag());
        vo.setGerarBlocoC110(chcGerarBlocoC110.isSelectedFlag());
        vo.setGerarBlocoC140(chcGerarBlocoC140.isSelectedFlag());
        vo.setGerarBlocoC170(chcGerarBlocoC170.isSelectedFlag());
        vo.setGerarBlocoC190(chcGerarBlocoC190.isSelectedFlag());

        // Child records of every register list are re-pointed to the new entity, because it
        // replaces the one they were loaded with; without this they would still reference the old
        // instance.
        vo.setSpedFiscalControleCreditoFiscal(pnlReg1200.getList());
        for (SpedFiscalControleCreditoFiscal s : vo.getSpedFiscalControleCreditoFiscal()) {
            s.setSpedFiscal(vo);
        }

        vo.setSpedFiscalExportacao(pnlReg1100.getList());
        for (SpedFiscalExportacao s : vo.getSpedFiscalExportacao()) {
            s.setSpedFiscal(vo);
        }

        // Built after the other child lists are attached, and receives the new entity for the same
        // back-reference.
        vo.setOutrasInfSped(getOutrasInfSped(vo));
        vo.setCorrecoesEstoqueAnt(tblCorrecoesEstoque.getObjects());
        vo.getCorrecoesEstoqueAnt().forEach(i -> i.setSpedFiscal(vo));
        vo.setSpedFiscalAnterior((SpedFiscal) pnlSpedAnteriorCorrecaoEstoque.getCurrentObject());

        vo.setGerarBlocoK200(chcGerarBlocoK200.isSelectedFlag());
        vo.setGerarBlocoK210(chcGerarBlocoK210.isSelectedFlag());
        vo.setGerarBlocoK220(chcGerarBlocoK220.isSelectedFlag());
        vo.setGerarBlocoK230(chcGerarBlocoK230.isSelectedFlag());
        vo.setGerarBlocoK250(chcGerarBlocoK250.isSelectedFlag());
        vo.setGerarBlocoK260(chcGerarBlocoK260.isSelectedFlag());
        vo.setGerarBlocoK270(chcGerarBlocoK270.isSelectedFlag());
        vo.setGerarBlocoK280(chcGerarBlocoK280.isSelectedFlag());
        vo.setGerarBlocoK290(chcGerarBlocoK290.isSelectedFlag());
        vo.setGerarBlocoK300(chcGerarBlocoK300.isSelectedFlag());

        // The table rows are re-parented before the list is set on the entity; both loops work on
        // the objects from getObjects, so the order between them does not change the result.
        for (SpedFiscalTipoMovimento e : tblTipoMovimento.getObjects()) {
            e.setSpedFiscal(vo);
        }

        vo.setFiltrarExclusaoMovimentos(chkFiltrarExclusaoMovimentos.isSelectedFlag());
        vo.setSpedFiscalTipoMovimento(tblTipoMovimento.getObjects());
        vo.setUtilizarCodAuxProduto(chcUtilizarCodAuxProduto.isSelectedFlag());
        vo.setSpedFiscalValorAgregado(pnlReg1400.getList());
        for (SpedFiscalValorAgregado s : vo.getSpedFiscalValorAgregado()) {
            s.setSpedFiscal(vo);
        }
        vo.setOperacoesCartaoDebitoCredito(tblReg1600.getObjects());
        vo.getOperacoesCartaoDebitoCredito().forEach(item -> item.setSpedFiscal(vo));
        vo.setOperacoesPagEletronico(tblReg1601.getObjects());
        vo.getOperacoesPagEletronico().forEach(item -> item.setSpedFiscal(vo));

        // Written with the same codes that currentObjectToScreen reads: 0 simplified, 1 complete,
        // 2 stock balance. With no radio selected the field stays unset, and on reload that null
        // is shown as simplified.
        if (rdbTipoBlocoKSimplificado.isSelected()) {
            vo.setTipoLeiauteBlocoK((short) 0);
        } else if (rdbTipoBlocoKCompleto.isSelected()) {
            vo.setTipoLeiauteBlocoK((short) 1);
        } else if (rdbTipoBlocoKSaldoEstoque.isSelected()) {
            vo.setTipoLeiauteBlocoK((short) 2);
        }

        vo.setNrAutorizacaoDocFiscalFormularioSeguranca(txtNrAutorizacaoDocFiscal.getText());
        vo.setUtilizarUnidadeXML(chcUtilizarUnidadeMedidaXML.isSelectedFlag());
        // The built entity replaces currentObject only after all fields and back-references are
        // filled in.
        currentObject = vo;
    }

}
