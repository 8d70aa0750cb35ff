package mentor.gui.frame.vendas.tabelaprecobase;

import com.touchcomp.basementor.constants.enums.centroestoque.EnumConstCentroEstDisponibilidade;
import com.touchcomp.basementor.constants.enums.centroestoque.EnumConstCentroEstTipoPropTerc;
import com.touchcomp.basementor.model.vo.Especie;
import com.touchcomp.basementor.model.vo.Fabricante;
import com.touchcomp.basementor.model.vo.SubEspecie;
import com.touchcomp.basementor.model.vo.TabelaPrecoBase;
import com.touchcomp.basementor.model.vo.TabelaPrecoBaseProduto;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.helpers.impl.tabelaprecobase.HelperTabelaPrecoBase;
import com.touchcomp.basementorservice.service.impl.tabelaprecobaseproduto.ServiceTabelaPrecoBaseImpl;
import com.touchcomp.basementorspringcontext.Context;
import contato.swing.ContatoButton;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDeleteButton;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoShortTextField;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import mentor.exception.LinkClassException;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.controller.LinkedClass;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.model.LinkClass;
import mentor.gui.model.OptionMenu;
import mentor.service.StaticObjects;
import mentorcore.exceptions.ExceptionService;
import mentorcore.util.ExceptionUtilities;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoQTD;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOCARREGAMENTO;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOSALDO;
import mentorcore.utilities.impl.saldoestoque.SaldoEstoqueUtilities;

public class TabelaPrecoBaseFrame extends BasePanel implements ActionListener, FocusListener, LinkedClass, OptionMenuClass, EntityChangedListener, ItemListener {

    private static final TLogger logger = TLogger.get(TabelaPrecoBaseFrame.class);

    private ContatoButton btnAdicionarItensAnalisePreco;
    private ContatoSearchButton btnAdicionarUF;
    private ContatoButton btnAlterarMargemLucroGrProd;
    private ContatoButton btnAlterarPrecoVendaGrProd;
    private ContatoSearchButton btnPesquisarGrupoProdutos;
    private ContatoButton btnRemoverItensAnalisePreco;
    private ContatoDeleteButton btnRemoverUF;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;
    private ContatoShortTextField txtNrCasasDecimais;

    private ContatoTable tblProdutos;
    private ContatoTextField txtDescricao;

    @Override
    public void confirmAction() throws ExceptionService {
        try {
            TabelaPrecoBase vo = (TabelaPrecoBase) currentObject;
            ServiceTabelaPrecoBaseImpl service = getBean(ServiceTabelaPrecoBaseImpl.class);
            currentObject = service.saveOrUpdate(vo);
            currentObject = service.refresh((TabelaPrecoBase) currentObject);
        } catch (Exception ex) {
            ex.getMessage();
            if (ExceptionUtilities.findMessage(ex, "UNQ1_TABELA_PRECO_BASE")) {
                txtDescricao.requestFocus();
                throw new ExceptionService("Já existe uma Tabela de Preço Base cadastrada com esta Descrição.");
            } else {
                throw ex;
            }
        }
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnAdicionarUF)) {
            adicionarUF();
        } else if (e.getSource().equals(btnRemoverUF)) {
            removerUF();
        } else if (e.getSource().equals(btnPesquisarGrupoProdutos)) {
            pesquisarGrupoProdutos();
        } else if (e.getSource().equals(btnAlterarPrecoVendaGrProd)) {
            alterarPrecoVendasGrupoProdutos();
        } else if (e.getSource().equals(btnAlterarMargemLucroGrProd)) {
            alterarMargemLucroGrupoProdutos();
        }  else if (e.getSource().equals(btnAdicionarItensAnalisePreco)) {
            adicionarItensAnalisePreco();
        } else if (e.getSource().equals(btnRemoverItensAnalisePreco)) {
            removerItensAnalisePreco();
        }
    }

    @Override
    public void focusGained(FocusEvent e) {
    }

    @Override
    public void focusLost(FocusEvent e) {
        if (e.getSource().equals(txtDataFinal.getComponentDateTextField()) || e.getSource().equals(txtDataInicial.getComponentDateTextField())) {
            validarDatas(e.getSource());
        }
        if (e.getSource().equals(txtNrCasasDecimais)) {
            ocultarExibirColunas();
        }
    }

    private void validarDatas(Object source) {
        Date data1 = txtDataInicial.getCurrentDate();
        Date data2 = txtDataFinal.getCurrentDate();
        if (data1 != null && data2 != null) {
            if (data2.before(data1)) {
                DialogsHelper.showError("Data Final deve ser maior ou igual a Data Inicial.");
                ((ContatoDateTextField) source).clear();
                ((ContatoDateTextField) source).requestFocus();
            }
        }
    }

    @Override
    public List getLinks() {
        List aux = new ArrayList();
        return aux;
    }

    @Override
    public void processLink(LinkClass linkClass, Component comp) throws LinkClassException {
    }

    /**
     * Pesquisar Preço Médio
     */
    private void buscarPrecoMedio(Boolean atualizaPrecoVenda) {
        List itensAlterados = new ArrayList();
        Date data = InformarDataDialog.showDialog("Informe a Data base para busca do Preço");
        if (data != null) {
            if (DialogsHelper.showQuestion("Deseja atualizar os preços de custo?") == 0) {
                try {
                    List produtos = tblProdutos.getSelectedObjects();
                    if (produtos != null && !produtos.isEmpty()) {
                        for (Iterator it = produtos.iterator(); it.hasNext();) {
                            HashMap hash = (HashMap) it.next();
                            TabelaPrecoBaseProduto t = (TabelaPrecoBaseProduto) hash.get("item");
                            t.setValorCusto(SaldoEstoqueUtilities.findPrecoMedioPorProduto(data, t.getProduto(), StaticObjects.getLogedEmpresa(),
                                    EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_PRODUTO,
                                    EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_TUDO,
                                    EnumConstantsSaldoTIPOCARREGAMENTO.TIPO_SALDO_QTQ_VLR_SOMENTE_VALOR,
                                    EnumConstCentroEstDisponibilidade.DISPON_TIPO_CENTRO_EST_TODOS.getValue(),
                                    EnumConstCentroEstTipoPropTerc.TIPO_CENTRO_ESTOQUE_PROPRIO.getValue(),
                            null));
                            t.setDataUltCompra(data);
                            if (atualizaPrecoVenda) {
                                t.setValorVenda(getValorVenda(t));
                            } else {
                                t.setMargemLucro(getMargemLucro(t));
                            }
                            hash.put("item", t);
                            itensAlterados.add(hash);
                        }
                        tblProdutos.repaint();
                        DialogsHelper.showInfo("Preços atualizados com sucesso.");
                    }
                } catch (ExceptionService ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError("Erro ao pesquisar o Preço Médio.");
                }
            }
        }
    }

    /**
     * Alterar Porcentagem Margem de Lucro Itens de Tabela
     */
    private void btnAlterarMargemLucroActionPerformed() {
        List itemPrecosAlterados = new ArrayList();
        HashMap h = AlterarMargemLucroDialog.showDialog("Margem de Lucro");
        if (h == null) {
            return;
        }
        Fabricante fabricante = (Fabricante) h.get("fabricante");
        Especie especie = (Especie) h.get("especie");
        SubEspecie subEspecie = (SubEspecie) h.get("subEspecie");

        Short operador = (Short) h.get("operador");
        Double margemLucro = (Double) h.get("margemLucro");

        if (fabricante == null && especie == null && subEspecie == null) {
            if (tblProdutos.getSelectedObjects().isEmpty()) {
                DialogsHelper.showInfo("Selecione ao menos um produto da tabela ou utilize a opção de alterar a margem de lucro por fabricante.");
            }

            for (Object object : tblProdutos.getSelectedObjects()) {
                HashMap hash = (HashMap) object;
                TabelaPrecoBaseProduto produto = (TabelaPrecoBaseProduto) hash.get("item");
                produto.setMargemLucro(calcularMargemLucro(produto, operador, margemLucro));
                produto.setValorVenda(getValorVenda(produto));

                hash.put("item", produto);
                itemPrecosAlterados.add(hash);
            }
        } else {
            for (Object object : tblProdutos.getObjects()) {
                boolean aux = true;
                HashMap hash = (HashMap) object;
                TabelaPrecoBaseProduto produto = (TabelaPrecoBaseProduto) hash.get("item");

                if (fabricante != null) {
                    aux = aux && produto.getProduto().getFabricante().equals(fabricante);
                }
                if (especie != null) {
                    aux = aux && produto.getProduto().getEspecie().equals(especie);
                }
                if (subEspecie != null) {
                    aux = aux && produto.getProduto().getSubEspecie().equals(subEspecie);
                }

                if (aux) {
                    produto.setMargemLucro(calcularMargemLucro(produto, operador, margemLucro));
                    produto.setValorVenda(getValorVenda(produto));

                    hash.put("item", produto);
                    itemPrecosAlterados.add(hash);
                }
            }
        }
        tblProdutos.repaint();
    }

    /**
     * Alteração Preço Venda Itens Tabela
     */
    private void btnAlterarPrecoVendaActionPerformed() {
        List itensPrecosAlterados = new ArrayList();
        HashMap h = AlterarPrecoVendaDialog.showDialog();
        if (h == null) {
            return;
        }
        Fabricante fabricante = (Fabricante) h.get("fabricante");
        Especie especie = (Especie) h.get("especie");
        SubEspecie subEspecie = (SubEspecie) h.get("subEspecie");

        Short operador = (Short) h.get("operador");
        Double valorVenda = (Double) h.get("valorVenda");
        Short opcaoValor = (Short) h.get("opcaoValor");

        if (fabricante == null && especie == null && subEspecie == null) {
            if (tblProdutos.getSelectedObjects().isEmpty()) {
                DialogsHelper.showInfo("Selecione ao menos um produto da tabela ou utilize a opção de alterar a margem de lucro por fabricante.");
            }

            for (Object object : tblProdutos.getSelectedObjects()) {
                HashMap hash = (HashMap) object;
                TabelaPrecoBaseProduto produto = (TabelaPrecoBaseProduto) hash.get("item");
                produto.setValorVenda(calcularValorVenda(produto, operador, valorVenda, opcaoValor));
                produto.setMargemLucro(getMargemLucro(produto));
                hash.put("item", produto);
                itensPrecosAlterados.add(hash);
            }
        } else {
            for (Object object : tblProdutos.getObjects()) {
                boolean aux = true;
                HashMap hash = (HashMap) object;
                TabelaPrecoBaseProduto produto = (TabelaPrecoBaseProduto) hash.get("item");

                if (fabricante != null) {
                    aux = aux && produto.getProduto().getFabricante().equals(fabricante);
                }
                if (especie != null) {
                    aux = aux && produto.getProduto().getEspecie().equals(especie);
                }
                if (subEspecie != null) {
                    aux = aux && produto.getProduto().getSubEspecie().equals(subEspecie);
                }

                if (aux) {
                    produto.setValorVenda(calcularValorVenda(produto, operador, valorVenda, opcaoValor));
                    produto.setMargemLucro(getMargemLucro(produto));

                    hash.put("item", produto);
                    itensPrecosAlterados.add(hash);
                }
            }
        }
        tblProdutos.repaint();
    }

    /**
     * Alteração Preço Mínimo Itens Tabela
     */
    private void btnAlterarValorMinimoActionPerformed() {
        List itensPrecosAlterados = new ArrayList();
        HashMap h = AlterarPrecoMinimoDialog.showDialog();
        if (h == null) {
            return;
        }
        Fabricante fabricante = (Fabricante) h.get("fabricante");
        Especie especie = (Especie) h.get("especie");
        SubEspecie subEspecie = (SubEspecie) h.get("subEspecie");

        Double desconto = (Double) h.get("desconto");
        Short opcaoValor = (Short) h.get("opcaoValor");

        if (fabricante == null && especie == null && subEspecie == null) {
            if (tblProdutos.getSelectedObjects().isEmpty()) {
                DialogsHelper.showInfo("Selecione ao menos um produto da tabela ou utilize a opção de alterar a margem de lucro por fabricante.");
            }

            for (Object object : tblProdutos.getSelectedObjects()) {
                HashMap hash = (HashMap) object;
                TabelaPrecoBaseProduto produto = (TabelaPrecoBaseProduto) hash.get("item");
                calcularPrecoMinimo(produto, opcaoValor, desconto);
                hash.put("item", produto);
                itensPrecosAlterados.add(hash);
            }
        } else {
            for (Object object : tblProdutos.getObjects()) {
                boolean aux = true;
                HashMap hash = (HashMap) object;
                TabelaPrecoBaseProduto produto = (TabelaPrecoBaseProduto) hash.get("item");

                if (fabricante != null) {
                    aux = aux && produto.getProduto().getFabricante().equals(fabricante);
                }
                if (especie != null) {
                    aux = aux && produto.getProduto().getEspecie().equals(especie);
                }
                if (subEspecie != null) {
                    aux = aux && produto.getProduto().getSubEspecie().equals(subEspecie);
                }

                if (aux) {
                    calcularPrecoMinimo(produto, opcaoValor, desconto);
                    hash.put("item", produto);
                    itensPrecosAlterados.add(hash);
                }
            }
        }
        tblProdutos.repaint();
    }

    /**
     * Alteração Preço Máximo Itens Tabela
     */
    private void btnAlterarValorMaximoActionPerformed() {
        List itensPrecosAlterados = new ArrayList();
        HashMap h = AlterarPrecoMaximoDialog.showDialog();
        if (h == null) {
            return;
        }

        Fabricante fabricante = (Fabricante) h.get("fabricante");
        Especie especie = (Especie) h.get("especie");
        SubEspecie subEspecie = (SubEspecie) h.get("subEspecie");

        Double acrescimo = (Double) h.get("acrescimo");
        Short opcaoValor = (Short) h.get("opcaoValor");

        if (fabricante == null && especie == null && subEspecie == null) {
            if (tblProdutos.getSelectedObjects().isEmpty()) {
                DialogsHelper.showInfo("Selecione ao menos um produto da tabela ou utilize a opção de alterar a margem de lucro por fabricante.");
            }

            for (Object object : tblProdutos.getSelectedObjects()) {
                HashMap hash = (HashMap) object;
                TabelaPrecoBaseProduto produto = (TabelaPrecoBaseProduto) hash.get("item");
                calcularPrecoMaximo(produto, opcaoValor, acrescimo);
                hash.put("item", produto);
                itensPrecosAlterados.add(hash);
            }
        } else {
            for (Object object : tblProdutos.getObjects()) {
                boolean aux = true;
                HashMap hash = (HashMap) object;
                TabelaPrecoBaseProduto produto = (TabelaPrecoBaseProduto) hash.get("item");

                if (fabricante != null) {
                    aux = aux && produto.getProduto().getFabricante().equals(fabricante);
                }
                if (especie != null) {
                    aux = aux && produto.getProduto().getEspecie().equals(especie);
                }
                if (subEspecie != null) {
                    aux = aux && produto.getProduto().getSubEspecie().equals(subEspecie);
                }

                if (aux) {
                    calcularPrecoMaximo(produto, opcaoValor, acrescimo);
                    hash.put("item", produto);
                    itensPrecosAlterados.add(hash);
                }
            }
        }
        tblProdutos.repaint();
    }

    /**
     * Busca o preço de custo dos itens selecionados (último preço, preço médio ou preço de compra)
     */
    private void btnBuscarUltPrecoCustoActionPerformed() {
        if ((tblProdutos.getSelectedObjects() != null) && !(tblProdutos.getSelectedObjects().isEmpty()) ) {
            HashMap h = AlterarPrecoCustoDialog.showDialog("Preço de Custo");
            if (h != null) {
                Integer ultimoPreco = (Integer) h.get("ULTIMO_PRECO");
                Boolean atualizarPrecoVenda = (Boolean) h.get("ATUALIZAR_PRECO_VENDA");
                Boolean buscarTodasEmp = (Boolean) h.get("PESQ_ULT_CUSTO_IND_EMPRESA");
                Boolean buscarSomenteNF = (Boolean) h.get("BUSCAR_SOMENTE_NF_COMPRA");
                if (ultimoPreco.equals(0)) {
                    buscarUltimoPrecoCusto(atualizarPrecoVenda, buscarTodasEmp, buscarSomenteNF);
                } else if ((ultimoPreco.equals(1))) {
                    buscarPrecoMedio(atualizarPrecoVenda);
                } else {
                    buscarPrecoCompra(atualizarPrecoVenda, buscarTodasEmp, buscarSomenteNF);
                }
            }
        } else {
            DialogsHelper.showInfo("Ao menos um produto deve ser selecionado na tabela!");
        }
    }

    /**
     * Buscar Último Preço de Custo
     */
    private void buscarUltimoPrecoCusto(Boolean atualizaPrecoVenda, Boolean buscarTodasEmp, Boolean buscarSomenteNF) {
        try {
            List produtos = tblProdutos.getSelectedObjects();

            HelperTabelaPrecoBase helper = (HelperTabelaPrecoBase) Context.get(HelperTabelaPrecoBase.class);
            for (Iterator it = produtos.iterator(); it.hasNext();) {
                HashMap hash = (HashMap) it.next();

                TabelaPrecoBaseProduto t = (TabelaPrecoBaseProduto) hash.get("item");
                helper.setValorCusto(t, StaticObjects.getLogedEmpresa(), buscarTodasEmp, buscarSomenteNF);
                if (atualizaPrecoVenda) {
                    t.setValorVenda(getValorVenda(t));
                } else {
                    t.setMargemLucro(getMargemLucro(t));
                }
                hash.put("item", t);
            }
            tblProdutos.repaint();
            DialogsHelper.showInfo("Preços atualizados com sucesso.");
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o Preço.");
        }
    }

    @Override
    public void initializeObject(Object o) {
        TabelaPrecoBase vo = (TabelaPrecoBase) o;
        for (TabelaPrecoBaseProduto t : vo.getProdutos()) {
            t.getIdentificador();
        }
    }

    @Override
    public List getOptions() {
        List<OptionMenu> options = new ArrayList<OptionMenu>();

        options.add(OptionMenu.newInstance().setIdOption(1).setTexto("Importar tabela"));
        options.add(OptionMenu.newInstance().setIdOption(2).setTexto("Vincular pré-tabela"));
        options.add(OptionMenu.newInstance().setIdOption(3).setTexto("Ativar/Inativar Itens"));
        options.add(OptionMenu.newInstance().setIdOption(4).setTexto("Atualizar preços min/max conf. preço venda"));
        options.add(OptionMenu.newInstance().setIdOption(5).setTexto("Gerar arquivo XML"));
        options.add(OptionMenu.newInstance().setIdOption(6).setTexto("Gerar Arquivo Preços Gertec"));
        options.add(OptionMenu.newInstance().setIdOption(7).setTexto("Geração Arquivos Balança"));
        options.add(OptionMenu.newInstance().setIdOption(8).setTexto("Forçar data atualizacao produtos"));
        
        return options;
    }
}
