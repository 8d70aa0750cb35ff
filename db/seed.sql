-- The seed of a new database, loaded by db/create-db.sh once Hibernate has made the tables:
-- one company, one user (login "mentor", password "mentor") in the group "Administradores", and
-- the menu: under its root, a node for each area and, under it, a node for each screen in the
-- build. The identifiers come from Hibernate's sequence, so the program's own rows never collide.

SET TERM ^ ;

EXECUTE BLOCK AS
    DECLARE id_complemento BIGINT;
    DECLARE id_pessoa BIGINT;
    DECLARE id_empresa_dados BIGINT;
    DECLARE id_empresa BIGINT;
    DECLARE id_usuario_basico BIGINT;
    DECLARE id_grupo BIGINT;
    DECLARE id_nodo BIGINT;
BEGIN
    id_complemento = NEXT VALUE FOR hibernate_sequence;
    INSERT INTO complemento (id_complemento, cnpj, ativo) VALUES (:id_complemento, '11222333000181', 1);
    id_pessoa = NEXT VALUE FOR hibernate_sequence;
    INSERT INTO pessoa (id_pessoa, nome, nome_fantasia, ativo, data_cadastro, id_complemento)
        VALUES (:id_pessoa, 'Empresa Exemplo Ltda', 'Empresa Exemplo', 1, CURRENT_TIMESTAMP, :id_complemento);
    id_empresa_dados = NEXT VALUE FOR hibernate_sequence;
    INSERT INTO empresa_dados (id_empresa_dados, ativo) VALUES (:id_empresa_dados, 1);
    id_empresa = NEXT VALUE FOR hibernate_sequence;
    INSERT INTO empresa (id_emp, id_pessoa, id_empresa_dados, ativo) VALUES (:id_empresa, :id_pessoa, :id_empresa_dados, 1);

    -- The user; the password is stored as the hex of its SHA-256.
    id_pessoa = NEXT VALUE FOR hibernate_sequence;
    INSERT INTO pessoa (id_pessoa, nome, nome_fantasia, ativo, data_cadastro) VALUES (:id_pessoa, 'Mentor', 'Mentor', 1, CURRENT_TIMESTAMP);
    id_usuario_basico = NEXT VALUE FOR hibernate_sequence;
    INSERT INTO usuario_basico (id_usuario_basico, id_pessoa) VALUES (:id_usuario_basico, :id_pessoa);
    INSERT INTO login (id_login, login, senha, id_usuario_basico) VALUES (NEXT VALUE FOR hibernate_sequence, 'mentor',
        'd9d771df57e86d113220244726d7c795611a3583075927d292a4b159b24a5e4d', :id_usuario_basico);
    INSERT INTO usuario (id_usuario, id_usuario_basico, ativo) VALUES (NEXT VALUE FOR hibernate_sequence, :id_usuario_basico, 1);

    -- The group, its configuration row, the user's access to the company, and the menu's root.
    id_grupo = NEXT VALUE FOR hibernate_sequence;
    INSERT INTO grupo (id_grupo, descricao) VALUES (:id_grupo, 'Administradores');
    -- The group screen lists the module classifications and opens only where one exists.
    INSERT INTO classificacao_modulo (id_classificacao_modulo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, 'Gerencial');
    INSERT INTO grupo_usuario_configuracoes (id_grupo_usuario_configuracoes, id_grupo) VALUES (NEXT VALUE FOR hibernate_sequence, :id_grupo);
    -- The system's options, one row for all companies; the menu opens the desktop screens.
    INSERT INTO opcoes_sistema (id_opcoes_sistema, utilizar_apenas_web_rec_disp) VALUES (NEXT VALUE FOR hibernate_sequence, 0);
    INSERT INTO usuario_empresa (id_usuario_empresa, id_usuario_basico, id_empresa, id_grupo, ativo)
        VALUES (NEXT VALUE FOR hibernate_sequence, :id_usuario_basico, :id_empresa, :id_grupo, 1);
    id_nodo = NEXT VALUE FOR hibernate_sequence;
    INSERT INTO nodo (id_nodo, descricao, bloqueado) VALUES (:id_nodo, 'Mentor', 0);
    INSERT INTO nodo_grupo (id_nodo_grupo, id_nodo, id_grupo, acessar) VALUES (NEXT VALUE FOR hibernate_sequence, :id_nodo, :id_grupo, 1);
END^

-- A screen of the menu, under the node of its area (made the first time).
CREATE PROCEDURE seed_tela (area VARCHAR(100), descricao VARCHAR(100), frame_class VARCHAR(250))
AS
    DECLARE id_grupo BIGINT;
    DECLARE id_raiz BIGINT;
    DECLARE id_area BIGINT;
    DECLARE id_nodo BIGINT;
BEGIN
    SELECT ng.id_grupo, ng.id_nodo_grupo FROM nodo_grupo ng INNER JOIN grupo g ON g.id_grupo = ng.id_grupo
        WHERE g.descricao = 'Administradores' AND ng.id_nodo_grupo_pai IS NULL INTO :id_grupo, :id_raiz;
    SELECT ng.id_nodo_grupo FROM nodo_grupo ng INNER JOIN nodo n ON n.id_nodo = ng.id_nodo
        WHERE ng.id_nodo_grupo_pai = :id_raiz AND n.descricao = :area INTO :id_area;
    IF (id_area IS NULL) THEN
    BEGIN
        id_nodo = NEXT VALUE FOR hibernate_sequence;
        INSERT INTO nodo (id_nodo, descricao, bloqueado) VALUES (:id_nodo, :area, 0);
        id_area = NEXT VALUE FOR hibernate_sequence;
        INSERT INTO nodo_grupo (id_nodo_grupo, id_nodo, id_grupo, id_nodo_grupo_pai, acessar)
            VALUES (:id_area, :id_nodo, :id_grupo, :id_raiz, 1);
    END
    id_nodo = NEXT VALUE FOR hibernate_sequence;
    INSERT INTO nodo (id_nodo, descricao, frame_class, bloqueado) VALUES (:id_nodo, :descricao, :frame_class, 0);
    INSERT INTO nodo_grupo (id_nodo_grupo, id_nodo, id_grupo, id_nodo_grupo_pai, acessar, inserir, editar, excluir,
            excluir_multiplos, clonar, pesquisar)
        VALUES (NEXT VALUE FOR hibernate_sequence, :id_nodo, :id_grupo, :id_area, 1, 1, 1, 1, 1, 1, 1);
END^

SET TERM ; ^

-- The screens in the build, one line each: area, description, class.
EXECUTE PROCEDURE seed_tela('Configurações', 'Grupo de Usuários', 'mentor.gui.frame.configuracoes.group.GroupFrame');
EXECUTE PROCEDURE seed_tela('Configurações', 'Configuração de Log de Usuários', 'mentor.gui.frame.configuracoes.configlogusuarios.ConfigLogUsuariosFrame');
EXECUTE PROCEDURE seed_tela('Agronegócio', 'Praga Alvo', 'mentor.gui.frame.agronegocio.pragaalvo.PragaAlvoFrameMigWEB');
EXECUTE PROCEDURE seed_tela('Cadastros', 'Codigo Receita Obrig Fiscal', 'mentor.gui.frame.cadastros.controladoria.gestaotributos.codigoreceitaobrigfiscal.CodigoReceitaObrigFiscalFrameMigWEB');
EXECUTE PROCEDURE seed_tela('Cadastros', 'Bico Bomba Combustivel', 'mentor.gui.frame.cadastros.postocombustivel.bicobombacombustivel.BicoBombaCombustivelFrame');
EXECUTE PROCEDURE seed_tela('Contabilidade Financeira', 'Bloqueio Baixa Titulos', 'mentor.gui.frame.contabilidadefinanceira.bloqueiobaixatitulos.BloqueioBaixaTitulosFrame');
EXECUTE PROCEDURE seed_tela('Contabilidade Financeira', 'Bloqueio Lancamento Ctrc Cte', 'mentor.gui.frame.contabilidadefinanceira.bloqueiolancamentoctrccte.BloqueioLancamentoCtrcCteFrame');
EXECUTE PROCEDURE seed_tela('Contabilidade Financeira', 'Bloqueio Nota Fiscal Prop', 'mentor.gui.frame.contabilidadefinanceira.bloqueionotapropria.BloqueioNotaFiscalPropFrame');
EXECUTE PROCEDURE seed_tela('Contabilidade Financeira', 'Bloqueio Nota Fiscal Terc', 'mentor.gui.frame.contabilidadefinanceira.bloqueionotaterceiros.BloqueioNotaFiscalTercFrame');
EXECUTE PROCEDURE seed_tela('Contabilidade Financeira', 'Bloqueio Requisicao', 'mentor.gui.frame.contabilidadefinanceira.bloqueiorequisicao.BloqueioRequisicaoFrame');
EXECUTE PROCEDURE seed_tela('Contabilidade Financeira', 'Bloqueio Titulos', 'mentor.gui.frame.contabilidadefinanceira.bloqueiotitulos.BloqueioTitulosFrame');
EXECUTE PROCEDURE seed_tela('Contabilidade Financeira', 'Bloqueio Transf Conta Valor', 'mentor.gui.frame.contabilidadefinanceira.bloqueiotransfcontavalor.BloqueioTransfContaValorFrame');
EXECUTE PROCEDURE seed_tela('Dados Básicos', 'Modelo Email', 'mentor.gui.frame.dadosbasicos.modeloemail.ModeloEmailFrame');
EXECUTE PROCEDURE seed_tela('Ferramentas', 'Serial Sistema', 'mentor.gui.frame.ferramentas.ti.chavesistema.SerialSistemaFrame');
EXECUTE PROCEDURE seed_tela('RH', 'Bloqueio Movimento Folha', 'mentor.gui.frame.rh.movimentofolha.BloqueioMovimentoFolhaFrame');
EXECUTE PROCEDURE seed_tela('RH', 'Esoc Mon Saude Dados Exame', 'mentor.gui.frame.rh.sesmt.esocmonitoramentosaude.EsocMonSaudeDadosExameFrame');
EXECUTE PROCEDURE seed_tela('Transportador', 'Bloqueio Cte Periodo', 'mentor.gui.frame.transportador.bloqueiocte.BloqueioCtePeriodoFrame');
EXECUTE PROCEDURE seed_tela('Transportador', 'CTe Info', 'mentor.gui.frame.transportador.cte.CTeInfoFrame');
EXECUTE PROCEDURE seed_tela('Patrimônio', 'Depreciacao Pis Cofins', 'mentor.gui.frame.patrimonio.depreciacaociap.DepreciacaoPisCofinsFrame');

EXECUTE PROCEDURE seed_tela('Agronegócio', 'Receita Agronomica', 'mentor.gui.frame.agronegocio.receitaagronomica.ReceitaAgronomicaFrame');
EXECUTE PROCEDURE seed_tela('Cadastros', 'Opcoes Contabeis', 'mentor.gui.frame.cadastros.controladoria.contabilidadefinanceira.opcoescontabeisfiscal.OpcoesContabeisFrame');
EXECUTE PROCEDURE seed_tela('Cadastros', 'Codigo Atividade Ec Pis Cofins', 'mentor.gui.frame.cadastros.controladoria.tributos.codigoatividadeevpiscofins.CodigoAtividadeEcPisCofinsFrame');
EXECUTE PROCEDURE seed_tela('Cadastros', 'Config Val Pedidos', 'mentor.gui.frame.cadastros.mercadosuprimentos.confvalidacaopedidos.ConfigValPedidosFrame');
EXECUTE PROCEDURE seed_tela('Cadastros', 'Opcoes Faturamento Cliente', 'mentor.gui.frame.cadastros.mercadosuprimentos.paramnomeclaturaprodutoxml.OpcoesFaturamentoClienteFrame');
EXECUTE PROCEDURE seed_tela('Cadastros', 'Bomba Combustivel', 'mentor.gui.frame.cadastros.postocombustivel.bombacombustivel.BombaCombustivelFrame');
EXECUTE PROCEDURE seed_tela('Cadastros', 'Componente Frete', 'mentor.gui.frame.cadastros.transportes.componentefrete.ComponenteFreteFrame');
EXECUTE PROCEDURE seed_tela('Cadastros', 'Recarga Cartao Vale Ped', 'mentor.gui.frame.cadastros.transportes.recargacartaovalepedagio.RecargaCartaoValePedFrame');
EXECUTE PROCEDURE seed_tela('Cadastros', 'Tipo Operacao', 'mentor.gui.frame.cadastros.transportes.tipooperacaofrete.TipoOperacaoFrame');
EXECUTE PROCEDURE seed_tela('CNAB', 'Remessa Cnab Autorizacao Debito', 'mentor.gui.frame.cnabnovo.autorizacaodebitoconta.RemessaCnabAutorizacaoDebitoFrame');
EXECUTE PROCEDURE seed_tela('CNAB', 'Remessa Cnab Pagamento', 'mentor.gui.frame.cnabnovo.pagamento.RemessaCnabPagamentoFrame');
EXECUTE PROCEDURE seed_tela('Contabilidade Financeira', 'Bloqueio Lancamento Contabil', 'mentor.gui.frame.contabilidadefinanceira.bloqueiolancamentocontabil.BloqueioLancamentoContabilFrame');
EXECUTE PROCEDURE seed_tela('Contabilidade Financeira', 'Bloqueio Mov Bancario', 'mentor.gui.frame.contabilidadefinanceira.bloqueiomovbancario.BloqueioMovBancarioFrame');
EXECUTE PROCEDURE seed_tela('Contabilidade Financeira', 'Integracao Movimento Folha', 'mentor.gui.frame.contabilidadefinanceira.integracaomovimentofolha.IntegracaoMovimentoFolhaFrame');
EXECUTE PROCEDURE seed_tela('Contabilidade Financeira', 'Meta Controle Cont', 'mentor.gui.frame.contabilidadefinanceira.metacontrolecontabil.MetaControleContFrame');
EXECUTE PROCEDURE seed_tela('Contabilidade Gerencial', 'Lancamento Gerencial', 'mentor.gui.frame.contabilidadegerencial.lancamentogerencial.LancamentoGerencialFrame');
EXECUTE PROCEDURE seed_tela('Controladoria', 'Reinf Codigo Atividade Econ', 'mentor.gui.frame.controladoria.gestaotributos.reinf.codatividadeeconomica.ReinfCodigoAtividadeEconFrame');
EXECUTE PROCEDURE seed_tela('Controle Interno', 'Ava Analista Rel Pessoa Contato', 'mentor.gui.frame.controleinterno.relpessoacontato.AvaAnalistaRelPessoaContatoFrame');
EXECUTE PROCEDURE seed_tela('Controle Interno', 'Suite Versao', 'mentor.gui.frame.controleinterno.suiteversao.SuiteVersaoFrame');
EXECUTE PROCEDURE seed_tela('Controle Interno', 'Venda Servicos Touch', 'mentor.gui.frame.controleinterno.vendaservicostouch.VendaServicosTouchFrame');
EXECUTE PROCEDURE seed_tela('Controle Interno', 'Scripts Versoes', 'mentor.gui.frame.controleinterno.versao.ScriptsVersoesFrame');
EXECUTE PROCEDURE seed_tela('Controle Interno', 'Versao Mentor Controle', 'mentor.gui.frame.controleinterno.versao.VersaoMentorControleFrame');
EXECUTE PROCEDURE seed_tela('Dados Básicos', 'Condicoes Pagamento', 'mentor.gui.frame.dadosbasicos.condicoespagamento.CondicoesPagamentoFrame');
EXECUTE PROCEDURE seed_tela('Dados Básicos', 'Modelo Fiscal Icms', 'mentor.gui.frame.dadosbasicos.modelofiscal.ModeloFiscalIcmsFrame');
EXECUTE PROCEDURE seed_tela('Dados Básicos', 'Modelo RPS', 'mentor.gui.frame.dadosbasicos.modelorps.ModeloRPSFrame');
EXECUTE PROCEDURE seed_tela('Dados Básicos', 'Natureza Operacao', 'mentor.gui.frame.dadosbasicos.naturezaoperacao.NaturezaOperacaoFrame');
EXECUTE PROCEDURE seed_tela('Dados Básicos', 'Obs Faturamento', 'mentor.gui.frame.dadosbasicos.obsFaturamento.ObsFaturamentoFrame');
EXECUTE PROCEDURE seed_tela('Dados Básicos', 'Opcoes Ticket Fiscal', 'mentor.gui.frame.dadosbasicos.opcoesticketfiscal.OpcoesTicketFiscalFrame');
EXECUTE PROCEDURE seed_tela('Dados Básicos', 'Parametrizacao Ctb Com Producao', 'mentor.gui.frame.dadosbasicos.parametrizacaoctbcomproducao.ParametrizacaoCtbComProducaoFrame');
EXECUTE PROCEDURE seed_tela('Dados Básicos', 'Parametrizacao Ctb Requisicao', 'mentor.gui.frame.dadosbasicos.parametrizacaoctbrequisicao.ParametrizacaoCtbRequisicaoFrame');
EXECUTE PROCEDURE seed_tela('Estoque', 'Conversao Produtos', 'mentor.gui.frame.estoque.conversaoprodutos.ConversaoProdutosFrame');
EXECUTE PROCEDURE seed_tela('Estoque', 'Implantacao Saldo', 'mentor.gui.frame.estoque.implantacaosaldos.ImplantacaoSaldoFrame');
EXECUTE PROCEDURE seed_tela('Estoque', 'Item Implanta Saldo', 'mentor.gui.frame.estoque.implantacaosaldos.ItemImplantaSaldoFrame');
EXECUTE PROCEDURE seed_tela('Estoque', 'Param Centro Estoque', 'mentor.gui.frame.estoque.paramcentroestoque.ParamCentroEstoqueFrame');
EXECUTE PROCEDURE seed_tela('Estoque', 'Pre Apuracidade Est', 'mentor.gui.frame.estoque.preacuracidadeest.PreApuracidadeEstFrame');
EXECUTE PROCEDURE seed_tela('Estoque', 'Item Requisicao', 'mentor.gui.frame.estoque.requisicao.ItemRequisicaoFrame');
EXECUTE PROCEDURE seed_tela('Estoque', 'Requisicao', 'mentor.gui.frame.estoque.requisicao.RequisicaoFrame');
EXECUTE PROCEDURE seed_tela('Estoque', 'Transferencia Estoque', 'mentor.gui.frame.estoque.transferenciaestoque.TransferenciaEstoqueFrame');
EXECUTE PROCEDURE seed_tela('Suprimentos', 'Alteracao Estoque Terceiros', 'mentor.gui.frame.suprimentos.gestaodeestoque.alteracaoestoqueterceiros.AlteracaoEstoqueTerceirosFrame');
EXECUTE PROCEDURE seed_tela('Suprimentos', 'Conferencia NF Terceiros', 'mentor.gui.frame.suprimentos.gestaorecebimentos.conferencianfterceiros.liberacaoestoque.ConferenciaNFTerceirosFrame');
EXECUTE PROCEDURE seed_tela('Financeiro', 'Apuracao Comissao Representante', 'mentor.gui.frame.financeiro.apuracaocomissaorepresentante.ApuracaoComissaoRepresentanteFrame');
EXECUTE PROCEDURE seed_tela('Financeiro', 'Baixa Titulo', 'mentor.gui.frame.financeiro.baixatitulo.BaixaTituloFrame');
EXECUTE PROCEDURE seed_tela('Financeiro', 'Cheque Proprio', 'mentor.gui.frame.financeiro.chequeproprio.ChequeProprioFrame');
EXECUTE PROCEDURE seed_tela('Financeiro', 'Compensacao Cheque Terceiros', 'mentor.gui.frame.financeiro.compensacaochequeterceiros.CompensacaoChequeTerceirosFrame');
EXECUTE PROCEDURE seed_tela('Financeiro', 'Liberacao Titulos', 'mentor.gui.frame.financeiro.liberacaotitulos.LiberacaoTitulosFrame');
EXECUTE PROCEDURE seed_tela('Financeiro', 'Contra Partida Movimento Bancario', 'mentor.gui.frame.financeiro.movimentofinanceiro.ContraPartidaMovimentoBancarioFrame');
EXECUTE PROCEDURE seed_tela('Financeiro', 'Movimento Bancario', 'mentor.gui.frame.financeiro.movimentofinanceiro.MovimentoBancarioFrame');
EXECUTE PROCEDURE seed_tela('Financeiro', 'Opcoes Financeiras', 'mentor.gui.frame.financeiro.opcoesfinanceiras.OpcoesFinanceirasFrame');
EXECUTE PROCEDURE seed_tela('Financeiro', 'Log Titulos', 'mentor.gui.frame.financeiro.titulo.LogTitulosFrame');
EXECUTE PROCEDURE seed_tela('Fiscal', 'Item Servico RPS', 'mentor.gui.frame.fiscal.itemservicorps.ItemServicoRPSFrame');
EXECUTE PROCEDURE seed_tela('Fiscal', 'Cancelamento NFSe RPS', 'mentor.gui.frame.fiscal.nfeservico.CancelamentoNFSeRPSFrame');
EXECUTE PROCEDURE seed_tela('Fiscal', 'Item Tipo Pagamento NFE', 'mentor.gui.frame.fiscal.tipopagamentonfe.ItemTipoPagamentoNFEFrame');
EXECUTE PROCEDURE seed_tela('Fiscal', 'Tipo Pagamento NFE', 'mentor.gui.frame.fiscal.tipopagamentonfe.TipoPagamentoNFEFrame');
EXECUTE PROCEDURE seed_tela('Locação', 'Grupo Apuracao Locacao', 'mentor.gui.frame.locacao.grupoapuraco.GrupoApuracaoLocacaoFrame');
EXECUTE PROCEDURE seed_tela('Manufatura', 'Atualizacao Formulacoes Lin Prod', 'mentor.gui.frame.manufatura.atualizacaoformulacoeslinprod.AtualizacaoFormulacoesLinProdFrame');
EXECUTE PROCEDURE seed_tela('Manufatura', 'Packing Embalagem Producao OS', 'mentor.gui.frame.manufatura.gestaolinhaproducao.packingembalagemproducaoos.PackingEmbalagemProducaoOSFrame');
EXECUTE PROCEDURE seed_tela('Manutenção de Ativos', 'Diagnostico OSAtivo', 'mentor.gui.frame.manutencaoativos.diagnosticoosativo.DiagnosticoOSAtivoFrame');
EXECUTE PROCEDURE seed_tela('Manutenção de Equipamentos', 'Fechamento Ordem Servico Simples', 'mentor.gui.frame.manutencequipamentos.fechamentoordemservico.FechamentoOrdemServicoSimplesFrame');
EXECUTE PROCEDURE seed_tela('Marketing', 'Opcoes Relacionamento', 'mentor.gui.frame.marketing.opcoesrelacionanmento.OpcoesRelacionamentoFrame');
EXECUTE PROCEDURE seed_tela('Mercado', 'Exclusao Nota Propria', 'mentor.gui.frame.mercado.gestaofaturamento.faturamento.exclusaonotapropria.ExclusaoNotaPropriaFrame');
EXECUTE PROCEDURE seed_tela('Patrimônio', 'Doc Fiscais Bem', 'mentor.gui.frame.patrimonio.bem.DocFiscaisBemFrame');
EXECUTE PROCEDURE seed_tela('Patrimônio', 'Depreciacao Ciap Frame2', 'mentor.gui.frame.patrimonio.depreciacaociap.DepreciacaoCiapFrame2');
EXECUTE PROCEDURE seed_tela('Patrimônio', 'Plano Conta Bem Depr', 'mentor.gui.frame.patrimonio.tipodepreciacao.PlanoContaBemDeprFrame');
EXECUTE PROCEDURE seed_tela('PCP', 'Opcoes PCP', 'mentor.gui.frame.pcp.opcoespcp.OpcoesPCPFrame');
EXECUTE PROCEDURE seed_tela('Pessoas', 'Colaborador Salario', 'mentor.gui.frame.pessoas.colaborador.ColaboradorSalarioFrame');
EXECUTE PROCEDURE seed_tela('Pessoas', 'Conta Salario Colaborador', 'mentor.gui.frame.pessoas.colaborador.ContaSalarioColaboradorFrame');
EXECUTE PROCEDURE seed_tela('Pessoas', 'Empresa Financeiro', 'mentor.gui.frame.pessoas.empresa.EmpresaFinanceiroFrame');
EXECUTE PROCEDURE seed_tela('Pessoas', 'Opcoes Esocial', 'mentor.gui.frame.pessoas.empresa.OpcoesEsocialFrame');
EXECUTE PROCEDURE seed_tela('RH', 'Lancamento Atestado', 'mentor.gui.frame.rh.atestado.LancamentoAtestadoFrame');
EXECUTE PROCEDURE seed_tela('RH', 'Cadastro Lotacao Tributaria', 'mentor.gui.frame.rh.cadastrolotacaotributaria.CadastroLotacaoTributariaFrame');
EXECUTE PROCEDURE seed_tela('RH', 'Tabela Processos Esoc', 'mentor.gui.frame.rh.cadastroprocessojudicial.TabelaProcessosEsocFrame');
EXECUTE PROCEDURE seed_tela('RH', 'Parametrizacao Eventos Admissao', 'mentor.gui.frame.rh.colaborador.ParametrizacaoEventosAdmissaoFrame');
EXECUTE PROCEDURE seed_tela('RH', 'Esoc Cont Sindical', 'mentor.gui.frame.rh.contsindical.EsocContSindicalFrame');
EXECUTE PROCEDURE seed_tela('RH', 'Cadastro Plano Saude', 'mentor.gui.frame.rh.convenioplanosaude.CadastroPlanoSaudeFrame');
EXECUTE PROCEDURE seed_tela('RH', 'Cadastro Evento Consignado', 'mentor.gui.frame.rh.evento.CadastroEventoConsignadoFrame');
EXECUTE PROCEDURE seed_tela('RH', 'Exclusao Eventos Esocial', 'mentor.gui.frame.rh.eventosesocial.ExclusaoEventosEsocialFrame');
EXECUTE PROCEDURE seed_tela('RH', 'Esoc Insercao Recibo', 'mentor.gui.frame.rh.eventosesocial.esocinsercaorecibo.EsocInsercaoReciboFrame');
EXECUTE PROCEDURE seed_tela('RH', 'Fechamento Eventos Nao Periodicos', 'mentor.gui.frame.rh.eventosesocial.fechamentoeventosnaoperiodicos.FechamentoEventosNaoPeriodicosFrame');
EXECUTE PROCEDURE seed_tela('RH', 'Reabertura Eventos Nao Periodicos', 'mentor.gui.frame.rh.eventosesocial.reaberturaeventosnaoperiodicos.ReaberturaEventosNaoPeriodicosFrame');
EXECUTE PROCEDURE seed_tela('RH', 'Esoc Solicitacao Pagamento Contigencia', 'mentor.gui.frame.rh.eventosesocial.solicitacaopagamentocontigencia.EsocSolicitacaoPagamentoContigenciaFrame');
EXECUTE PROCEDURE seed_tela('RH', 'Funcao', 'mentor.gui.frame.rh.funcao.FuncaoFrame');
EXECUTE PROCEDURE seed_tela('RH', 'Arquivo Dirf', 'mentor.gui.frame.rh.geracaoarquivos.dirf.ArquivoDirfFrame');
EXECUTE PROCEDURE seed_tela('RH', 'Integracao Financeiro Rh', 'mentor.gui.frame.rh.integracaofinanceirorh.IntegracaoFinanceiroRhFrame');
EXECUTE PROCEDURE seed_tela('RH', 'Tipo Ocorrencia Ponto', 'mentor.gui.frame.rh.integracoes.planilhaponto.status.TipoOcorrenciaPontoFrame');
EXECUTE PROCEDURE seed_tela('RH', 'Manutencao Adiantamento Salario', 'mentor.gui.frame.rh.manutencaoaddsalario.ManutencaoAdiantamentoSalarioFrame');
EXECUTE PROCEDURE seed_tela('RH', 'Beneficiario Plano Saude', 'mentor.gui.frame.rh.movimentofolha.BeneficiarioPlanoSaudeFrame');
EXECUTE PROCEDURE seed_tela('RH', 'Cadastro Recisao', 'mentor.gui.frame.rh.recisao.CadastroRecisaoFrame');
EXECUTE PROCEDURE seed_tela('RH', 'Emissao Aviso Trabalhado', 'mentor.gui.frame.rh.recisao.EmissaoAvisoTrabalhadoFrame');
EXECUTE PROCEDURE seed_tela('RH', 'Verbas Rescisorias', 'mentor.gui.frame.rh.recisao.verbasrecisorias.VerbasRescisoriasFrame');
EXECUTE PROCEDURE seed_tela('RH', 'Esoc Monitoramento Saude', 'mentor.gui.frame.rh.sesmt.esocmonitoramentosaude.EsocMonitoramentoSaudeFrame');
EXECUTE PROCEDURE seed_tela('RH', 'Transferencia Colaborador', 'mentor.gui.frame.rh.transferenciacolaborador.TransferenciaColaboradorFrame');
EXECUTE PROCEDURE seed_tela('Vendas', 'Controle Entrega Nota Propria', 'mentor.gui.frame.vendas.controleentreganotapropria.ControleEntregaNotaPropriaFrame');
EXECUTE PROCEDURE seed_tela('Vendas', 'Opcoes Pedido Comercio', 'mentor.gui.frame.vendas.opcoespedidocomercio.OpcoesPedidoComercioFrame');
EXECUTE PROCEDURE seed_tela('Vendas', 'Previsao Vendas', 'mentor.gui.frame.vendas.previsaovendasprodutos.PrevisaoVendasFrame');

EXECUTE PROCEDURE seed_tela('Business Intelligence', 'Geracao Arquivos BI', 'mentor.gui.frame.businessintelligence.geracaoarquivosbi.GeracaoArquivosBIFrame');
EXECUTE PROCEDURE seed_tela('Cadastros', 'Modelo Fiscal ICMSSTItem', 'mentor.gui.frame.cadastros.mercadosuprimentos.modelofiscalicmsst.ModeloFiscalICMSSTItemFrame');
EXECUTE PROCEDURE seed_tela('Cadastros', 'NFCe Modelo Fiscal', 'mentor.gui.frame.cadastros.nfce.modelonfce.NFCeModeloFiscalFrame');
EXECUTE PROCEDURE seed_tela('Cadastros', 'NFCe Opcoes', 'mentor.gui.frame.cadastros.nfce.opcoesnfce.NFCeOpcoesFrame');
EXECUTE PROCEDURE seed_tela('Cadastros', 'Modelo Fiscal Cte', 'mentor.gui.frame.cadastros.transportes.modelofiscalcte.ModeloFiscalCteFrame');
EXECUTE PROCEDURE seed_tela('Cadastros', 'Remetente Destinatario Frete', 'mentor.gui.frame.cadastros.transportes.remetentedestinatario.RemetenteDestinatarioFreteFrame');
EXECUTE PROCEDURE seed_tela('Cadastros', 'Transportador Agregado', 'mentor.gui.frame.cadastros.transportes.transportadoragregado.TransportadorAgregadoFrame');
EXECUTE PROCEDURE seed_tela('Checklist', 'Local Checkinout', 'mentor.gui.frame.checklist.localcheckinout.LocalCheckinoutFrame');
EXECUTE PROCEDURE seed_tela('CNAB', 'Remessa Cnab Cobranca', 'mentor.gui.frame.cnabnovo.cobranca.RemessaCnabCobrancaFrame');
EXECUTE PROCEDURE seed_tela('Contabilidade Financeira', 'Opcoes Contabeis Baixa Tit', 'mentor.gui.frame.contabilidadefinanceira.opcoescontabeis.OpcoesContabeisBaixaTitFrame');
EXECUTE PROCEDURE seed_tela('Contabilidade Financeira', 'Plano Conta Saldo', 'mentor.gui.frame.contabilidadefinanceira.planoconta.PlanoContaSaldoFrame');
EXECUTE PROCEDURE seed_tela('Controladoria', 'Apuracao Cofins M605', 'mentor.gui.frame.controladoria.gestaotributos.apuracaopiscofins.ApuracaoCofinsM605Frame');
EXECUTE PROCEDURE seed_tela('Controladoria', 'R1070', 'mentor.gui.frame.controladoria.gestaotributos.reinf.R1070Frame');
EXECUTE PROCEDURE seed_tela('Dados Básicos', 'Modelo Fiscal', 'mentor.gui.frame.dadosbasicos.modelofiscal.ModeloFiscalFrame');
EXECUTE PROCEDURE seed_tela('Dados Básicos', 'Opcoes Faturamento Transp', 'mentor.gui.frame.dadosbasicos.opcoesfaturamentotransp.OpcoesFaturamentoTranspFrame');
EXECUTE PROCEDURE seed_tela('Estoque', 'Comunicado Producao', 'mentor.gui.frame.estoque.comunicadoproducao.ComunicadoProducaoFrame');
EXECUTE PROCEDURE seed_tela('Estoque', 'Especificacoes Item Com Prod', 'mentor.gui.frame.estoque.comunicadoproducao.EspecificacoesItemComProdFrame');
EXECUTE PROCEDURE seed_tela('Estoque', 'Item Comunicado Producao', 'mentor.gui.frame.estoque.comunicadoproducao.ItemComunicadoProducaoFrame');
EXECUTE PROCEDURE seed_tela('Estoque', 'Liberacao Lotes Fab', 'mentor.gui.frame.estoque.liberacaolotesfab.LiberacaoLotesFabFrame');
EXECUTE PROCEDURE seed_tela('Estoque', 'Transf Estoque PCPLin', 'mentor.gui.frame.estoque.transferenciaestoquepcplin.TransfEstoquePCPLinFrame');
EXECUTE PROCEDURE seed_tela('Evento Cooperado', 'Lancamento Evento Cooperado', 'mentor.gui.frame.eventocooperado.LancamentoEventoCooperadoFrame');
EXECUTE PROCEDURE seed_tela('Evento Cooperado', 'Lote Lancamento Evento Cooperado', 'mentor.gui.frame.eventocooperado.LoteLancamentoEventoCooperadoFrame');
EXECUTE PROCEDURE seed_tela('Financeiro', 'Boleto Titulo', 'mentor.gui.frame.financeiro.boletotitulo.BoletoTituloFrame');
EXECUTE PROCEDURE seed_tela('Financeiro', 'Bordero Titulos Cobranca', 'mentor.gui.frame.financeiro.borderotituloscobranca.BorderoTitulosCobrancaFrame');
EXECUTE PROCEDURE seed_tela('Financeiro', 'Conciliacao Bancaria', 'mentor.gui.frame.financeiro.conciliacaobancaria.ConciliacaoBancariaFrame');
EXECUTE PROCEDURE seed_tela('Financeiro', 'Fatura Titulos', 'mentor.gui.frame.financeiro.faturatitulos.FaturaTitulosFrame');
EXECUTE PROCEDURE seed_tela('Financeiro', 'Adiantamento Viagem', 'mentor.gui.frame.financeiro.gestaotesouraria.adiantamentoviagem.AdiantamentoViagemFrame');
EXECUTE PROCEDURE seed_tela('Financeiro', 'Grupo Fatura Titulos', 'mentor.gui.frame.financeiro.grupofaturatitulos.GrupoFaturaTitulosFrame');
EXECUTE PROCEDURE seed_tela('Financeiro', 'Lancamento Comissao Representante', 'mentor.gui.frame.financeiro.lancamentocomissaorepresentante.LancamentoComissaoRepresentanteFrame');
EXECUTE PROCEDURE seed_tela('Financeiro', 'Renegociacao Titulos', 'mentor.gui.frame.financeiro.renegociacaotitulos.RenegociacaoTitulosFrame');
EXECUTE PROCEDURE seed_tela('Financeiro', 'Geracao Titulos', 'mentor.gui.frame.financeiro.titulo.GeracaoTitulosFrame');
EXECUTE PROCEDURE seed_tela('Financeiro', 'Transferencia Conta Valor', 'mentor.gui.frame.financeiro.transferenciacontavalor.TransferenciaContaValorFrame');
EXECUTE PROCEDURE seed_tela('Locação', 'Modelo Ficha Tecnica Item Contrato Locacao', 'mentor.gui.frame.locacao.contratolocacao.ModeloFichaTecnicaItemContratoLocacaoFrame');
EXECUTE PROCEDURE seed_tela('Locação', 'Nota Contrato Locacao', 'mentor.gui.frame.locacao.notacontratolocacao.NotaContratoLocacaoFrame');
EXECUTE PROCEDURE seed_tela('Manufatura', 'Controle Qual Lin Prod', 'mentor.gui.frame.manufatura.gestaolinhaproducao.qualidade.controlequalLinprodframe.ControleQualLinProdFrame');
EXECUTE PROCEDURE seed_tela('Marketing', 'Prospeccao Pessoas Evento', 'mentor.gui.frame.marketing.prospeccaopessoas.ProspeccaoPessoasEventoFrame');
EXECUTE PROCEDURE seed_tela('Mercado', 'Geracao Nfe Automatizada', 'mentor.gui.frame.mercado.gestaofaturamento.faturamento.geracaonfe.GeracaoNfeAutomatizadaFrame');
EXECUTE PROCEDURE seed_tela('Mercado', 'Rota Cliente Pedido', 'mentor.gui.frame.mercado.gestaovendas.logistica.rotaclientepedido.RotaClientePedidoFrame');
EXECUTE PROCEDURE seed_tela('NFC-e', 'Apuracao Titulos Cartao Deb Cred', 'mentor.gui.frame.nfce.apurcartaodebcred.ApuracaoTitulosCartaoDebCredFrame');
EXECUTE PROCEDURE seed_tela('Patrimônio', 'Bem Cadrastro Imp Nota Fiscal', 'mentor.gui.frame.patrimonio.bem.BemCadrastroImpNotaFiscalFrame');
EXECUTE PROCEDURE seed_tela('PCP', 'Evt OSProd Simp Linha Prod', 'mentor.gui.frame.pcp.eventoosprodlinhaprod.EvtOSProdSimpLinhaProdFrame');
EXECUTE PROCEDURE seed_tela('PCP', 'Evt OSProd Simp Sob Enc', 'mentor.gui.frame.pcp.eventoosprodsobenc.EvtOSProdSimpSobEncFrame');
EXECUTE PROCEDURE seed_tela('PCP', 'Modelo Ficha Tecnica', 'mentor.gui.frame.pcp.modelofichatecnica.ModeloFichaTecnicaFrame');
EXECUTE PROCEDURE seed_tela('PCP', 'Modelo Ficha Tecnica Obj', 'mentor.gui.frame.pcp.modelofichatecnica.ModeloFichaTecnicaObjFrame');
EXECUTE PROCEDURE seed_tela('PCP', 'Pre Evento Os Linha Producao', 'mentor.gui.frame.pcp.preeventooslinhaproducao.PreEventoOsLinhaProducaoFrame');
EXECUTE PROCEDURE seed_tela('Pessoas', 'Outro Devedor', 'mentor.gui.frame.pessoas.outrodevedor.OutroDevedorFrame');
EXECUTE PROCEDURE seed_tela('Pessoas', 'Representante', 'mentor.gui.frame.pessoas.representante.RepresentanteFrame');
EXECUTE PROCEDURE seed_tela('Pessoas', 'Transportador', 'mentor.gui.frame.pessoas.transportador.TransportadorFrame');
EXECUTE PROCEDURE seed_tela('RH', 'Esoc Fechamento Folha', 'mentor.gui.frame.rh.eventosesocial.fechamentofolha.EsocFechamentoFolhaFrame');
EXECUTE PROCEDURE seed_tela('RH', 'Provisao Dec', 'mentor.gui.frame.rh.provisao.ProvisaoDecFrame');
EXECUTE PROCEDURE seed_tela('RH', 'Provisao Ferias', 'mentor.gui.frame.rh.provisao.ProvisaoFeriasFrame');
EXECUTE PROCEDURE seed_tela('RH', 'Esoc Cadastro Equipamento Individual Epi', 'mentor.gui.frame.rh.sesmt.esoccadastroequipamentoindividualepi.EsocCadastroEquipamentoIndividualEpiFrame');
EXECUTE PROCEDURE seed_tela('Vendas', 'Embalagem Expedicao', 'mentor.gui.frame.vendas.expedicao.EmbalagemExpedicaoFrame');
EXECUTE PROCEDURE seed_tela('Vendas', 'Expedicao', 'mentor.gui.frame.vendas.expedicao.ExpedicaoFrame');

EXECUTE PROCEDURE seed_tela('Pessoas', 'Pessoa', 'mentor.gui.frame.pessoas.pessoa.PessoaFrame');
EXECUTE PROCEDURE seed_tela('Pessoas', 'Cliente', 'mentor.gui.frame.pessoas.cliente.ClienteFrame');
EXECUTE PROCEDURE seed_tela('Pessoas', 'Fornecedor', 'mentor.gui.frame.pessoas.fornecedor.FornecedorFrame');
EXECUTE PROCEDURE seed_tela('Pessoas', 'Tomador Prestador RPS', 'mentor.gui.frame.pessoas.tomadorprestador.TomadorPrestadorRPSFrame');
EXECUTE PROCEDURE seed_tela('Cadastros', 'Inf Adicional Pessoa', 'mentor.gui.frame.cadastros.pessoas.InfAdicionalPessoaFrame');
EXECUTE PROCEDURE seed_tela('Cadastros', 'Observacao Dinamica', 'mentor.gui.frame.cadastros.objectobsdinamica.ObjectObsDinamicaFrame');
EXECUTE PROCEDURE seed_tela('Ferramentas', 'Impressao Etiquetas', 'mentor.gui.frame.ferramentas.impressaoetiquetas.ImpressaoEtiquetasFrame');
EXECUTE PROCEDURE seed_tela('Financeiro', 'Bordero Cheques Terceiros', 'mentor.gui.frame.financeiro.borderocheques.BorderoChequesTerceirosFrame');
EXECUTE PROCEDURE seed_tela('Controle Interno', 'Cliente Financeiro Contato Sistemas', 'mentor.gui.frame.controleinterno.clientefinanceirocontatosistemas.ClienteFinanceiroContatoSistemasFrame');
EXECUTE PROCEDURE seed_tela('Controle Interno', 'Portal Noticias', 'mentor.gui.frame.controleinterno.portalnoticias.PortalNoticiasFrame');
EXECUTE PROCEDURE seed_tela('Business Intelligence', 'Exportar Importar BI', 'mentor.gui.frame.businessintelligence.importacaoexportacaodados.exportacaoimportacao.PlayExportarImportarBIFrame');

EXECUTE PROCEDURE seed_tela('Contabilidade Financeira', 'Geracao Arquivo Sped Contabil', 'mentor.gui.frame.contabilidadefinanceira.arquivospedcontabil.GeracaoArquivoSpedContabilFrame');
EXECUTE PROCEDURE seed_tela('Contabilidade Financeira', 'Encerramento Contabil', 'mentor.gui.frame.contabilidadefinanceira.encerramentoanocontabil.EncerramentoContabilFrame');
EXECUTE PROCEDURE seed_tela('Contabilidade Financeira', 'Integracao Taxa Cambial', 'mentor.gui.frame.contabilidadefinanceira.integracaotaxacambial.IntegracaoTaxaCambialFrame');
EXECUTE PROCEDURE seed_tela('Contabilidade Financeira', 'Integrando Requisicao', 'mentor.gui.frame.contabilidadefinanceira.integrandorequisicoes.IntegrandoRequisicaoFrame');
EXECUTE PROCEDURE seed_tela('Contabilidade Financeira', 'Lancamento', 'mentor.gui.frame.contabilidadefinanceira.lancamento.LancamentoFrame');
EXECUTE PROCEDURE seed_tela('Contabilidade Financeira', 'Lancamento Pis Cofins', 'mentor.gui.frame.contabilidadefinanceira.lancamento.LancamentoPisCofinsFrame');
EXECUTE PROCEDURE seed_tela('Contabilidade Financeira', 'Opcoes Contabeis Transp', 'mentor.gui.frame.contabilidadefinanceira.opcoescontabeistransp.OpcoesContabeisTranspFrame');
EXECUTE PROCEDURE seed_tela('Contabilidade Gerencial', 'Indice Gerencial', 'mentor.gui.frame.contabilidadegerencial.indicegerencial.IndiceGerencialFrame');
EXECUTE PROCEDURE seed_tela('Contabilidade Gerencial', 'Meta Controle Gerencial', 'mentor.gui.frame.contabilidadegerencial.metacontrolegerencial.MetaControleGerencialFrame');
EXECUTE PROCEDURE seed_tela('Controladoria', 'R1000', 'mentor.gui.frame.controladoria.gestaotributos.reinf.R1000Frame');
EXECUTE PROCEDURE seed_tela('Controladoria', 'R2060', 'mentor.gui.frame.controladoria.gestaotributos.reinf.r2060.R2060Frame');
EXECUTE PROCEDURE seed_tela('Controladoria', 'R2099', 'mentor.gui.frame.controladoria.gestaotributos.reinf.r2099.R2099Frame');
EXECUTE PROCEDURE seed_tela('Controladoria', 'Reinf Aquisicao Producao Rural', 'mentor.gui.frame.controladoria.gestaotributos.reinf.r2250.ReinfAquisicaoProducaoRuralFrame');
EXECUTE PROCEDURE seed_tela('Fiscal', 'Apuracao Icms', 'mentor.gui.frame.fiscal.apuracaoIcms.mensal.ApuracaoIcmsFrame');
EXECUTE PROCEDURE seed_tela('Fiscal', 'Distribuicao Sobra Cooperado', 'mentor.gui.frame.fiscal.distribuicaosobracooperado.DistribuicaoSobraCooperadoFrame');
EXECUTE PROCEDURE seed_tela('Fiscal', 'Lote Guia GNRE', 'mentor.gui.frame.fiscal.guiagnre.LoteGuiaGNREFrame');
EXECUTE PROCEDURE seed_tela('Fiscal', 'Livro Fiscal', 'mentor.gui.frame.fiscal.livrofiscal.LivroFiscalFrame');
EXECUTE PROCEDURE seed_tela('Fiscal', 'Lote Rps', 'mentor.gui.frame.fiscal.nfeservico.LoteRpsFrame');
EXECUTE PROCEDURE seed_tela('Fiscal', 'Registro F150', 'mentor.gui.frame.fiscal.spedpiscofins.RegistroF150Frame');
EXECUTE PROCEDURE seed_tela('Fiscal', 'Sped Pis Cofins', 'mentor.gui.frame.fiscal.spedpiscofins.SpedPisCofinsFrame');
EXECUTE PROCEDURE seed_tela('Manufatura', 'Embalagem Producao', 'mentor.gui.frame.manufatura.gestaolinhaproducao.embalagemproducao.EmbalagemProducaoFrame');
EXECUTE PROCEDURE seed_tela('Manufatura', 'Lote Embalagens Producao', 'mentor.gui.frame.manufatura.gestaolinhaproducao.embalagemproducao.LoteEmbalagensProducaoFrame');
EXECUTE PROCEDURE seed_tela('Manutenção de Ativos', 'Apontamento Locacao Equipamento', 'mentor.gui.frame.manutencaoativos.gestaoordemservico.apontamentolocacaoequipamento.ApontamentoLocacaoEquipamentoFrame');
EXECUTE PROCEDURE seed_tela('Manutenção de Equipamentos', 'Autorizacao Consumo Ativo', 'mentor.gui.frame.manutencequipamentos.autorizacaoconsumoativo.AutorizacaoConsumoAtivoFrame');
EXECUTE PROCEDURE seed_tela('Manutenção de Equipamentos', 'Fechamento Ordem Servico', 'mentor.gui.frame.manutencequipamentos.fechamentoordemservico.FechamentoOrdemServicoFrame');
EXECUTE PROCEDURE seed_tela('Marketing', 'Prospeccao Pessoas', 'mentor.gui.frame.marketing.prospeccaopessoas.ProspeccaoPessoasFrame');
EXECUTE PROCEDURE seed_tela('PCP', 'Ordem Servico Prod Linha Prod', 'mentor.gui.frame.pcp.ordemservicoprodlinhaprod.OrdemServicoProdLinhaProdFrame');
EXECUTE PROCEDURE seed_tela('PCP', 'Subdivisao OSProd Linha Prod', 'mentor.gui.frame.pcp.ordemservicoprodlinhaprod.subdivisaoosprod.SubdivisaoOSProdLinhaProdFrame');
EXECUTE PROCEDURE seed_tela('Pessoas', 'Unidade Fat Forn', 'mentor.gui.frame.pessoas.fornecedor.UnidadeFatFornFrame');
EXECUTE PROCEDURE seed_tela('RH', 'Abertura Periodo', 'mentor.gui.frame.rh.aberturaperiodo.AberturaPeriodoFrame');
EXECUTE PROCEDURE seed_tela('RH', 'Cadastro Afastamento Colaborador', 'mentor.gui.frame.rh.afastamentocolaborador.CadastroAfastamentoColaboradorFrame');
EXECUTE PROCEDURE seed_tela('RH', 'Esoc Aquisicao Producao Rural', 'mentor.gui.frame.rh.aquisicaoprodrural.EsocAquisicaoProducaoRuralFrame');
EXECUTE PROCEDURE seed_tela('RH', 'Apuracao Valor Decimo Terceiro', 'mentor.gui.frame.rh.calculodecimoterceiro.ApuracaoValorDecimoTerceiroFrame');
EXECUTE PROCEDURE seed_tela('RH', 'Lote Eventos Esocial', 'mentor.gui.frame.rh.eventosesocial.LoteEventosEsocialFrame');
EXECUTE PROCEDURE seed_tela('RH', 'Geracao Recibo RPA', 'mentor.gui.frame.rh.geracaoreciborpa.GeracaoReciboRPAFrame');
EXECUTE PROCEDURE seed_tela('RH', 'Horario Trabalho', 'mentor.gui.frame.rh.horariotrabalho.HorarioTrabalhoFrame');
EXECUTE PROCEDURE seed_tela('RH', 'Geracao Titulos Folha', 'mentor.gui.frame.rh.integracoes.financeira.GeracaoTitulosFolhaFrame');
EXECUTE PROCEDURE seed_tela('RH', 'Leitura Ponto', 'mentor.gui.frame.rh.integracoes.leituraponto.LeituraPontoFrame');
EXECUTE PROCEDURE seed_tela('RH', 'Cadastro Reducao Suspensao', 'mentor.gui.frame.rh.medidasprovisorias.reducaosuspensaocontrato.CadastroReducaoSuspensaoFrame');
EXECUTE PROCEDURE seed_tela('RH', 'Item Movimento Folha', 'mentor.gui.frame.rh.movimentofolha.ItemMovimentoFolhaFrame');
EXECUTE PROCEDURE seed_tela('RH', 'Saneamento Dados Colaborador', 'mentor.gui.frame.rh.qualificacaocadastral.saneamentodadoscolaborador.SaneamentoDadosColaboradorFrame');
EXECUTE PROCEDURE seed_tela('RH', 'Cadastro Rateio Valores Pensao', 'mentor.gui.frame.rh.rateiovalorespensao.CadastroRateioValoresPensaoFrame');
EXECUTE PROCEDURE seed_tela('RH', 'Cadastro Rateio Valor Plano Saude', 'mentor.gui.frame.rh.rateiovalorplanosaude.CadastroRateioValorPlanoSaudeFrame');
EXECUTE PROCEDURE seed_tela('RH', 'Esoc Condicoes Ambientais Trabalho', 'mentor.gui.frame.rh.sesmt.esoccondicoesambientaistrabalho.EsocCondicoesAmbientaisTrabalhoFrame');
EXECUTE PROCEDURE seed_tela('Transportador', 'Geracao Faturamento', 'mentor.gui.frame.transportador.cte.GeracaoFaturamentoFrame');
EXECUTE PROCEDURE seed_tela('Transportador', 'Lote Fat RPSAux Imp', 'mentor.gui.frame.transportador.importacaoxmlnotascte.rps.LoteFatRPSAuxImpFrame');
EXECUTE PROCEDURE seed_tela('Transportador', 'Lote Faturamento CTe', 'mentor.gui.frame.transportador.lotefaturamentocte.LoteFaturamentoCTeFrame');
EXECUTE PROCEDURE seed_tela('Transportador', 'Evento Encerramento Manifesto Cte', 'mentor.gui.frame.transportador.manifestocte.evento.EventoEncerramentoManifestoCteFrame');
EXECUTE PROCEDURE seed_tela('Transportador', 'Lote Evento Manifesto Cte', 'mentor.gui.frame.transportador.manifestocte.evento.LoteEventoManifestoCteFrame');
EXECUTE PROCEDURE seed_tela('Transportador', 'Geracao Manifesto Cte', 'mentor.gui.frame.transportador.manifestocte.geracaomanifestocte.GeracaoManifestoCteFrame');
EXECUTE PROCEDURE seed_tela('Transportador', 'Opcoes Faturamento Manifesto Cte', 'mentor.gui.frame.transportador.manifestocte.opcoesfaturamentomanifestocte.OpcoesFaturamentoManifestoCteFrame');
EXECUTE PROCEDURE seed_tela('Transportador', 'Pedidos Transportes', 'mentor.gui.frame.transportador.pedidostransportes.PedidosTransportesFrame');

EXECUTE PROCEDURE seed_tela('Contabilidade Financeira', 'Integrando Baixa Titulo', 'mentor.gui.frame.contabilidadefinanceira.integrandobaixatitulo.IntegrandoBaixaTituloFrame');
EXECUTE PROCEDURE seed_tela('Contabilidade Financeira', 'Integrando Notas Fiscais Proprias', 'mentor.gui.frame.contabilidadefinanceira.integrandonotasfiscaisproprias.IntegrandoNotasFiscaisPropriasFrame');
EXECUTE PROCEDURE seed_tela('Contabilidade Financeira', 'Integrando Notas Fiscais Terceiros', 'mentor.gui.frame.contabilidadefinanceira.integrandonotasfiscaisterceiros.IntegrandoNotasFiscaisTerceirosFrame');
EXECUTE PROCEDURE seed_tela('Controladoria', 'Secf Registro L210', 'mentor.gui.frame.controladoria.gestaocontabilidade.spedecf.SecfRegistroL210Frame');
EXECUTE PROCEDURE seed_tela('Controladoria', 'Secf Registro M300', 'mentor.gui.frame.controladoria.gestaocontabilidade.spedecf.SecfRegistroM300Frame');
EXECUTE PROCEDURE seed_tela('Controladoria', 'Secf Registro M305', 'mentor.gui.frame.controladoria.gestaocontabilidade.spedecf.SecfRegistroM305Frame');
EXECUTE PROCEDURE seed_tela('Controladoria', 'Secf Registro M310', 'mentor.gui.frame.controladoria.gestaocontabilidade.spedecf.SecfRegistroM310Frame');
EXECUTE PROCEDURE seed_tela('Controladoria', 'Secf Registro M350', 'mentor.gui.frame.controladoria.gestaocontabilidade.spedecf.SecfRegistroM350Frame');
EXECUTE PROCEDURE seed_tela('Controladoria', 'Secf Registro M355', 'mentor.gui.frame.controladoria.gestaocontabilidade.spedecf.SecfRegistroM355Frame');
EXECUTE PROCEDURE seed_tela('Controladoria', 'Secf Registro M360', 'mentor.gui.frame.controladoria.gestaocontabilidade.spedecf.SecfRegistroM360Frame');
EXECUTE PROCEDURE seed_tela('Controladoria', 'Secf Registro M410', 'mentor.gui.frame.controladoria.gestaocontabilidade.spedecf.SecfRegistroM410Frame');
EXECUTE PROCEDURE seed_tela('Controladoria', 'Secf Registro M500', 'mentor.gui.frame.controladoria.gestaocontabilidade.spedecf.SecfRegistroM500Frame');
EXECUTE PROCEDURE seed_tela('Controladoria', 'Secf Registro N500', 'mentor.gui.frame.controladoria.gestaocontabilidade.spedecf.SecfRegistroN500Frame');
EXECUTE PROCEDURE seed_tela('Controladoria', 'Secf Registro N630', 'mentor.gui.frame.controladoria.gestaocontabilidade.spedecf.SecfRegistroN630Frame');
EXECUTE PROCEDURE seed_tela('Controladoria', 'Secf Registro N650', 'mentor.gui.frame.controladoria.gestaocontabilidade.spedecf.SecfRegistroN650Frame');
EXECUTE PROCEDURE seed_tela('Controladoria', 'Secf Registro N670', 'mentor.gui.frame.controladoria.gestaocontabilidade.spedecf.SecfRegistroN670Frame');
EXECUTE PROCEDURE seed_tela('Controladoria', 'Sped Ecf', 'mentor.gui.frame.controladoria.gestaocontabilidade.spedecf.SpedEcfFrame');
EXECUTE PROCEDURE seed_tela('Controle Interno', 'Apuracao Vlr Cont Sistemas', 'mentor.gui.frame.controleinterno.apuracaovlrcontato.ApuracaoVlrContSistemasFrame');
EXECUTE PROCEDURE seed_tela('Fiscal', 'Grupo Doc Refenciados NFPropria', 'mentor.gui.frame.fiscal.notafiscalpropria.grupodocreferenciados.GrupoDocRefenciadosNFPropriaFrame');
EXECUTE PROCEDURE seed_tela('Fiscal', 'Sped Fiscal', 'mentor.gui.frame.fiscal.spedfiscal.SpedFiscalFrame');
EXECUTE PROCEDURE seed_tela('PCP', 'Ordem Servico Prod Sob Enc', 'mentor.gui.frame.pcp.ordemservicoprodsobenc.OrdemServicoProdSobEncFrame');
EXECUTE PROCEDURE seed_tela('RH', 'Geracao Outros Titulos Folha', 'mentor.gui.frame.rh.integracoes.financeira.GeracaoOutrosTitulosFolhaFrame');
EXECUTE PROCEDURE seed_tela('Suprimentos', 'Cotacao Compra', 'mentor.gui.frame.suprimentos.gestaocompras.cotacaocompra.CotacaoCompraFrame');
EXECUTE PROCEDURE seed_tela('Suprimentos', 'Item Cotacao Compra', 'mentor.gui.frame.suprimentos.gestaocompras.cotacaocompra.ItemCotacaoCompraFrame');
EXECUTE PROCEDURE seed_tela('Suprimentos', 'Liberacao Financeira NFTerceiros', 'mentor.gui.frame.suprimentos.gestaorecebimentos.conferencianfterceiros.liberacaofinanceira.LiberacaoFinanceiraNFTerceirosFrame');
EXECUTE PROCEDURE seed_tela('Suprimentos', 'Liberacao Fiscal NFTerceiros', 'mentor.gui.frame.suprimentos.gestaorecebimentos.conferencianfterceiros.liberacaofiscal.LiberacaoFiscalNFTerceirosFrame');
EXECUTE PROCEDURE seed_tela('Suprimentos', 'Liberacao Qualidade NFTeceiros', 'mentor.gui.frame.suprimentos.gestaorecebimentos.conferencianfterceiros.liberacaoqualidade.LiberacaoQualidadeNFTeceirosFrame');
EXECUTE PROCEDURE seed_tela('Vendas', 'Cotacao Vendas', 'mentor.gui.frame.vendas.cotacaovendas.CotacaoVendasFrame');

EXECUTE PROCEDURE seed_tela('CNAB', 'Retorno Cnab Cobranca', 'mentor.gui.frame.cnabnovo.cobranca.RetornoCnabCobrancaFrame');
EXECUTE PROCEDURE seed_tela('Controladoria', 'Apuracao IRPJReal', 'mentor.gui.frame.controladoria.gestaotributos.apuracaocsllirpj.ApuracaoIRPJRealFrame');
EXECUTE PROCEDURE seed_tela('Controladoria', 'Apuracao Pis Cofins', 'mentor.gui.frame.controladoria.gestaotributos.apuracaopiscofins.ApuracaoPisCofinsFrame');
EXECUTE PROCEDURE seed_tela('Controladoria', 'Apuracao Simples Nacional Anexo', 'mentor.gui.frame.controladoria.gestaotributos.apuracaosimplesnacional.ApuracaoSimplesNacionalAnexoFrame');
EXECUTE PROCEDURE seed_tela('Estoque', 'Lote Fabricacao', 'mentor.gui.frame.estoque.lotefabricacao.LoteFabricacaoFrame');
EXECUTE PROCEDURE seed_tela('Fiscal', 'Devolucao Vendas Main', 'mentor.gui.frame.fiscal.devolucaovendas1.DevolucaoVendasMainFrame');
EXECUTE PROCEDURE seed_tela('Fiscal', 'Duplicata Transporte', 'mentor.gui.frame.fiscal.duplicatatransporte.DuplicataTransporteFrame');
EXECUTE PROCEDURE seed_tela('Fiscal', 'Item Duplicata Transporte', 'mentor.gui.frame.fiscal.duplicatatransporte.ItemDuplicataTransporteFrame');
EXECUTE PROCEDURE seed_tela('Locação', 'Apuracao Locacao', 'mentor.gui.frame.locacao.apuracaolocacao.ApuracaoLocacaoFrame');
EXECUTE PROCEDURE seed_tela('Locação', 'Apuracao Locacao Individual', 'mentor.gui.frame.locacao.apuracaolocacaoindividual.ApuracaoLocacaoIndividualFrame');
EXECUTE PROCEDURE seed_tela('Pessoas', 'Colaborador Sem Vinculo', 'mentor.gui.frame.pessoas.colaborador.ColaboradorSemVinculoFrame');
EXECUTE PROCEDURE seed_tela('Pessoas', 'Evento Colaborador', 'mentor.gui.frame.pessoas.colaborador.EventoColaboradorFrame');
EXECUTE PROCEDURE seed_tela('Vendas', 'Analise Preco Venda Novo', 'mentor.gui.frame.vendas.analiseprecovendanovo.AnalisePrecoVendaNovoFrame');
EXECUTE PROCEDURE seed_tela('Vendas', 'Devolucao Pedido Comercio Main', 'mentor.gui.frame.vendas.devolucaopedidocomercio.DevolucaoPedidoComercioMainFrame');
EXECUTE PROCEDURE seed_tela('Vendas', 'Manutencao Sit Item Pedido', 'mentor.gui.frame.vendas.manutencaosititempedido.ManutencaoSitItemPedidoFrame');
EXECUTE PROCEDURE seed_tela('Vendas', 'Geracao Titulo Pedido', 'mentor.gui.frame.vendas.pedido_1.GeracaoTituloPedidoFrame');
EXECUTE PROCEDURE seed_tela('Vendas', 'Fecham Pedido Comercio', 'mentor.gui.frame.vendas.pedidocomerciobalcao.FechamPedidoComercioFrame');
EXECUTE PROCEDURE seed_tela('Vendas', 'Pedido Comercio2', 'mentor.gui.frame.vendas.pedidocomerciobalcao.PedidoComercio2Frame');
EXECUTE PROCEDURE seed_tela('Vendas', 'Pedido Comercio Alteracoes', 'mentor.gui.frame.vendas.pedidocomerciobalcao.PedidoComercioAlteracoesFrame');
EXECUTE PROCEDURE seed_tela('Vendas', 'Pre Tabela Preco Base', 'mentor.gui.frame.vendas.pretabelaprecobase.PreTabelaPrecoBaseFrame');

EXECUTE PROCEDURE seed_tela('Contabilidade Financeira', 'Integrando Controle Caixa NFCe', 'mentor.gui.frame.contabilidadefinanceira.integrandocontrolecaixanfce.IntegrandoControleCaixaNFCeFrame');
EXECUTE PROCEDURE seed_tela('Contabilidade Financeira', 'Integrando Custo Prod Vendido', 'mentor.gui.frame.contabilidadefinanceira.integrandocustoprodvendido.IntegrandoCustoProdVendidoFrame');
EXECUTE PROCEDURE seed_tela('Estoque', 'Apuracidade Estoque', 'mentor.gui.frame.estoque.apuracidadeestoque.ApuracidadeEstoqueFrame');
EXECUTE PROCEDURE seed_tela('Estoque', 'Atendimento Pedido Almoxarifado', 'mentor.gui.frame.estoque.atendimentopedidoalmoxarifado.AtendimentoPedidoAlmoxarifadoFrame');
EXECUTE PROCEDURE seed_tela('Fiscal', 'Evt NFe Cancelamento', 'mentor.gui.frame.fiscal.eventonfe.EvtNFeCancelamentoFrame');
EXECUTE PROCEDURE seed_tela('Fiscal', 'Evt NFe Carta Correcao', 'mentor.gui.frame.fiscal.eventonfe.EvtNFeCartaCorrecaoFrame');
EXECUTE PROCEDURE seed_tela('Fiscal', 'Lote Eventos NFe', 'mentor.gui.frame.fiscal.eventonfe.LoteEventosNFeFrame');
EXECUTE PROCEDURE seed_tela('Manufatura', 'Embalagem Producao OS', 'mentor.gui.frame.manufatura.gestaolinhaproducao.embalagemproducaoos.EmbalagemProducaoOSFrame');
EXECUTE PROCEDURE seed_tela('Manutenção de Equipamentos', 'Consumo Ativo', 'mentor.gui.frame.manutencequipamentos.consumoativo.ConsumoAtivoFrame');
EXECUTE PROCEDURE seed_tela('Manutenção de Equipamentos', 'Geracao Ordem Servico Plano Manutencao', 'mentor.gui.frame.manutencequipamentos.geracaoordemservicoplanomanutencao.GeracaoOrdemServicoPlanoManutencaoFrame');
EXECUTE PROCEDURE seed_tela('Mercado', 'Unificacao Pedido', 'mentor.gui.frame.mercado.gestaovendas.pedidos.unificacaopedido.UnificacaoPedidoFrame');
EXECUTE PROCEDURE seed_tela('Fiscal', 'Cancelamento NFe', 'mentor.gui.frame.nfe.cancelamentonfe.CancelamentoNFeFrame');
EXECUTE PROCEDURE seed_tela('PCP', 'Evento Os Prod Sob Enc', 'mentor.gui.frame.pcp.eventoosprodsobenc.EventoOsProdSobEncFrame');
EXECUTE PROCEDURE seed_tela('RH', 'Recisao Complementar', 'mentor.gui.frame.rh.recisao.RecisaoComplementarFrame');
EXECUTE PROCEDURE seed_tela('Vendas', 'Liberacao Pedidos Nova', 'mentor.gui.frame.vendas.liberacaopedidos.LiberacaoPedidosNovaFrame');
EXECUTE PROCEDURE seed_tela('Vendas', 'Lote Faturamento NFe', 'mentor.gui.frame.vendas.lotefaturamentonfe.LoteFaturamentoNFeFrame');
EXECUTE PROCEDURE seed_tela('Vendas', 'Manutencao Sit Pedidos', 'mentor.gui.frame.vendas.manutencaositpedidos.ManutencaoSitPedidosFrame');
EXECUTE PROCEDURE seed_tela('Vendas', 'Pedido Otimizado', 'mentor.gui.frame.vendas.pedidootimizado.PedidoOtimizadoFrame');
EXECUTE PROCEDURE seed_tela('Vendas', 'Saida Notas', 'mentor.gui.frame.vendas.saidanotas.SaidaNotasFrame');
EXECUTE PROCEDURE seed_tela('Vendas', 'Tabela Preco Base', 'mentor.gui.frame.vendas.tabelaprecobase.TabelaPrecoBaseFrame');

EXECUTE PROCEDURE seed_tela('Fiscal', 'Ticket Fiscal Terceiros', 'mentor.gui.frame.fiscal.ticketfiscalterceiros.TicketFiscalTerceirosFrame');
EXECUTE PROCEDURE seed_tela('Controle Interno', 'Mural Rel Pessoa Contato', 'mentor.gui.frame.controleinterno.relpessoacontato.MuralRelPessoaContatoFrame');
EXECUTE PROCEDURE seed_tela('Controle Interno', 'Rel Pessoa Contato', 'mentor.gui.frame.controleinterno.relpessoacontato.RelPessoaContatoFrame');
EXECUTE PROCEDURE seed_tela('Estoque', 'Produto', 'mentor.gui.frame.estoque.produto.ProdutoFrame');
EXECUTE PROCEDURE seed_tela('Cadastros', 'Tipo Conjunto Transportador', 'mentor.gui.frame.cadastros.transportes.tipoconjuntotransportador.TipoConjuntoTransportadorFrame');
EXECUTE PROCEDURE seed_tela('Cadastros', 'Tipo Medida Carga CTe', 'mentor.gui.frame.cadastros.transportes.tipomedidacarga.TipoMedidaCargaCteFrame');
DROP PROCEDURE seed_tela;
COMMIT;

-- The base that every area rests on: the seed company as complete as the code reads every company,
-- the options rows that StaticObjects reads and no screen of the menu writes, and the reference
-- tables that the screens ask the support for, with their public codes.

SET TERM ^ ;

EXECUTE BLOCK AS
    DECLARE id_empresa BIGINT;
    DECLARE id_empresa_dados BIGINT;
    DECLARE id_grupo_empresa BIGINT;
    DECLARE id_tipo_empresa BIGINT;
BEGIN
    SELECT FIRST 1 e.id_emp, e.id_empresa_dados FROM empresa e ORDER BY e.id_emp INTO :id_empresa, :id_empresa_dados;
    id_grupo_empresa = NEXT VALUE FOR hibernate_sequence;
    INSERT INTO grupo_empresa (id_grupo_empresa, descricao) VALUES (:id_grupo_empresa, 'Grupo Empresa Exemplo');
    id_tipo_empresa = NEXT VALUE FOR hibernate_sequence;
    INSERT INTO tipo_empresa (id_tipo_empresa, codigo) VALUES (:id_tipo_empresa, 1);
    UPDATE empresa SET id_grupo_empresa = :id_grupo_empresa, id_tipo_empresa = :id_tipo_empresa WHERE id_emp = :id_empresa;
    UPDATE empresa_dados SET id_grupo_empresa = :id_grupo_empresa, id_tipo_empresa = :id_tipo_empresa
        WHERE id_empresa_dados = :id_empresa_dados;

    -- Options that no screen of the menu registers: every flag off.
    INSERT INTO opcoes_compra_suprimentos (id_opcoes_compra_suprimentos, utilizar_nat_op_ped_almox, tipo_producao_conversao_ticket, complementar_inf_produto, tipo_origem_destino_np_origem, tipo_origem_destino_np_destino, tipo_origem_destino_nt_origem, tipo_origem_destino_nt_destino, permitir_criar_lote_tick_terc, usar_classificacao_fornecedor, numero_minimo_cotacoes, gerar_oc_somente_itens_validos, ordem_compra_simp, salvar_cotacao_compra_sem_model, informar_situacao_cotacao_compr, utilizar_nat_op_nec_compra, usar_lib_necessidade_compra, tipo_conf_nf_terceiros_itens, utilizar_modelo_ficha_conf_nf_t, buscar_mod_fiscal_nota_cte, nao_alterar_dados_fornecedor, consultar_auto_nfe_dest, permitir_diferentes_produtos_oc, margem_diferenca_qtde_rec_merca, tipo_importacao_fat_conv_xml, buscar_modelo_fiscal_param_imp_, tipo_baixa_tit_provisionado_oc)
        VALUES (NEXT VALUE FOR hibernate_sequence, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
    INSERT INTO opcoes_cont_transp (id_opcoes_cont_transp, id_grupo_empresa)
        VALUES (NEXT VALUE FOR hibernate_sequence, :id_grupo_empresa);
    INSERT INTO opcoes_contabeis_emp (id_opcoes_contabeis_emp)
        VALUES (NEXT VALUE FOR hibernate_sequence);
    INSERT INTO opcoes_ctf (id_opcoes_ctf)
        VALUES (NEXT VALUE FOR hibernate_sequence);
    INSERT INTO opcoes_estoque (id_opcoes_estoque, utilizar_tab_preco_ent_produtos, permitir_atend_ped_almox_qtd_ma)
        VALUES (NEXT VALUE FOR hibernate_sequence, 0, 0);
    INSERT INTO opcoes_faturamento (id_opcoes_faturamento, calcular_imp_prev_pedido, tipo_calculo_st, usar_categoria_st, ordenar_ordem_alfabetica, tipo_reserva_estoque_pedido, bloquear_alteracao_titulos_fatu, indicador_presenca_consumidor, tipo_intermediador_comercial, tipo_impressao, usar_cod_aux_nfe, vinc_nota_origem_cte_imp, usar_categoria_pessoa, tipo_tabela_preco, tipo_faturamento, opcao_volume, ratear_peso_volumes_exp, permitir_alterar_sit_ped_exp, bloquear_expedicao_sem_lote_fab, trab_reserva_est_ped, tipo_data_titulo_pedido, permitir_salvar_sem_mod_fiscal, destacar_desconto, destacar_desp_acessoria, destacar_frete, destacar_seguro, id_empresa, exibir_qtde_estoque, permitir_alt_rep_pedido_item, permitir_alterar_rep_ped, bloquear_vr_unitario_item_pedid, notas_saida_notas_exped_conf, permitir_multiplas_comissoes, setar_data_atual_ped_fat, arredondar_vlr_item, recalcular_tit_ped_fat, informar_dados_reforma_tributar, usar_grade_unica, faturamento_peps, usar_codigo_aux_produto, usar_id_produto, permitir_alterar_transp_ped, recalc_preco_salvar_cot_vendas, usar_classificacao_vendas)
        VALUES (NEXT VALUE FOR hibernate_sequence, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, :id_empresa, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
    INSERT INTO opcoes_faturamento_nf_se (id_opcoes_faturamento_nf_se, gerar_rps_aut_imp_xml, tipo_rps, perc_bc_comissao_representante)
        VALUES (NEXT VALUE FOR hibernate_sequence, 0, 0, 0);
    INSERT INTO opcoes_gerenciais (id_opcoes_gerenciais, lancar_cto_custo_entrada, lancar_centro_custo)
        VALUES (NEXT VALUE FOR hibernate_sequence, 0, 0);
    INSERT INTO opcoes_impostos (id_opcoes_impostos, permite_alterar_apuracao_real)
        VALUES (NEXT VALUE FOR hibernate_sequence, 0);
    INSERT INTO opcoes_impostos_emp (id_opcoes_impostos_emp, aliquota_icms_simples)
        VALUES (NEXT VALUE FOR hibernate_sequence, 0);
    INSERT INTO opcoes_integracao_ponto (id_opcoes_integracao_ponto)
        VALUES (NEXT VALUE FOR hibernate_sequence);
    INSERT INTO opcoes_locacao (id_opcoes_locacao, validar_ativos, tipo_pessoa_contrato, perc_bc_comissao_representante, gerar_contabil, gerar_financeiro)
        VALUES (NEXT VALUE FOR hibernate_sequence, 0, 0, 0, 0, 0);
    INSERT INTO opcoes_manutenc_equip (id_opcoes_manutenc_equip, tipo_preco_consumo, validar_obrig_coleta, validar_hod_atual_hod_post, tipo_ponto_controle_consumo, gerar_lanc_ger_cons_ativo_ext, pesq_ult_hodometro_coleta, utilizar_data_movimentacao, gerar_coleta_aut_fecham_os, gerar_nova_os, gerar_lanc_ger_fecham_os_execut, usar_pessoa_periodo_executante, permitir_colaboradores_outras_e, lib_inf_alt_cen_est_fech_os, tipo_data_ultima_manutencao, verificar_os_aberta_ativo, gerar_necessidade_compra, id_empresa)
        VALUES (NEXT VALUE FOR hibernate_sequence, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, :id_empresa);
    INSERT INTO opcoes_patrimonio (id_opcoes_patrimonio, hab_rec_ciap_bem_depreciacao_ci)
        VALUES (NEXT VALUE FOR hibernate_sequence, 0);
    INSERT INTO opcoes_rh (id_opcoes_rh)
        VALUES (NEXT VALUE FOR hibernate_sequence);
    INSERT INTO opcoes_vendas (id_opcoes_vendas, niveis_classificao_rep, usar_class_forcas_vendas, permitir_apenas_produtos_saida, alterar_cotacao_pedido_faturado, perm_salvar_cot_sem_mod_fiscal)
        VALUES (NEXT VALUE FOR hibernate_sequence, 0, 0, 0, 0, 0);
    INSERT INTO wms_opcoes (id_wms_opcoes)
        VALUES (NEXT VALUE FOR hibernate_sequence);
END^

SET TERM ; ^

-- NF-e: modalities of the ICMS base (modBC) and of the ICMS-ST base (modBCST).
INSERT INTO modalidade_icms (id_modalidade_icms, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '0', 'Margem Valor Agregado (%)');
INSERT INTO modalidade_icms (id_modalidade_icms, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '1', 'Pauta (Valor)');
INSERT INTO modalidade_icms (id_modalidade_icms, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '2', 'Preço Tabelado Máx. (valor)');
INSERT INTO modalidade_icms (id_modalidade_icms, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '3', 'Valor da operação');
INSERT INTO modalidade_icms_st (id_modalidade_icms_st, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '0', 'Preço tabelado ou máximo sugerido');
INSERT INTO modalidade_icms_st (id_modalidade_icms_st, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '1', 'Lista Negativa (valor)');
INSERT INTO modalidade_icms_st (id_modalidade_icms_st, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '2', 'Lista Positiva (valor)');
INSERT INTO modalidade_icms_st (id_modalidade_icms_st, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '3', 'Lista Neutra (valor)');
INSERT INTO modalidade_icms_st (id_modalidade_icms_st, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '4', 'Margem Valor Agregado (%)');
INSERT INTO modalidade_icms_st (id_modalidade_icms_st, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '5', 'Pauta (valor)');
INSERT INTO modalidade_icms_st (id_modalidade_icms_st, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '6', 'Valor da Operação');
-- Currencies; the real is the preferred one.
INSERT INTO moeda (id_moeda, descricao, preferencial) VALUES (NEXT VALUE FOR hibernate_sequence, 'Real', 1);
INSERT INTO moeda (id_moeda, descricao, preferencial) VALUES (NEXT VALUE FOR hibernate_sequence, 'Dólar dos Estados Unidos', 0);
INSERT INTO moeda (id_moeda, descricao, preferencial) VALUES (NEXT VALUE FOR hibernate_sequence, 'Euro', 0);
-- Simples Nacional annexes (LC 123/2006).
INSERT INTO anexo_simples_nacional (id_anexo_simples_nacional, descricao, utiliza_industria, utiliza_servico) VALUES (NEXT VALUE FOR hibernate_sequence, 'Anexo I - Comércio', 0, 0);
INSERT INTO anexo_simples_nacional (id_anexo_simples_nacional, descricao, utiliza_industria, utiliza_servico) VALUES (NEXT VALUE FOR hibernate_sequence, 'Anexo II - Indústria', 1, 0);
INSERT INTO anexo_simples_nacional (id_anexo_simples_nacional, descricao, utiliza_industria, utiliza_servico) VALUES (NEXT VALUE FOR hibernate_sequence, 'Anexo III - Serviços', 0, 1);
INSERT INTO anexo_simples_nacional (id_anexo_simples_nacional, descricao, utiliza_industria, utiliza_servico) VALUES (NEXT VALUE FOR hibernate_sequence, 'Anexo IV - Serviços', 0, 1);
INSERT INTO anexo_simples_nacional (id_anexo_simples_nacional, descricao, utiliza_industria, utiliza_servico) VALUES (NEXT VALUE FOR hibernate_sequence, 'Anexo V - Serviços', 0, 1);
-- Kinds of change of a title, by the codes the title log screen acts on.
INSERT INTO tipo_alteracao_titulo (id_tipo_alteracao_titulo, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '00', 'Alteração de Vencimento');
INSERT INTO tipo_alteracao_titulo (id_tipo_alteracao_titulo, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '01', 'Alteração de Valor');
INSERT INTO tipo_alteracao_titulo (id_tipo_alteracao_titulo, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '02', 'Alteração de Carteira de Cobrança');
INSERT INTO tipo_alteracao_titulo (id_tipo_alteracao_titulo, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '03', 'Outras Alterações');
-- eSocial: order of the exam, kind of occupational exam (S-2220), use of collective protection (S-2240), tax classification (table 8).
INSERT INTO esoc_ordem_exame (id_esoc_ordem_exame, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '1', 'Inicial');
INSERT INTO esoc_ordem_exame (id_esoc_ordem_exame, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '2', 'Sequencial');
INSERT INTO esoc_tipo_exame_ocupacional (id_esoc_tipo_exame_ocupacional, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '0', 'Exame médico admissional');
INSERT INTO esoc_tipo_exame_ocupacional (id_esoc_tipo_exame_ocupacional, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '1', 'Exame médico periódico');
INSERT INTO esoc_tipo_exame_ocupacional (id_esoc_tipo_exame_ocupacional, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '2', 'Exame médico de retorno ao trabalho');
INSERT INTO esoc_tipo_exame_ocupacional (id_esoc_tipo_exame_ocupacional, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '3', 'Exame médico de mudança de função ou de risco');
INSERT INTO esoc_tipo_exame_ocupacional (id_esoc_tipo_exame_ocupacional, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '4', 'Exame médico de monitoração pontual');
INSERT INTO esoc_tipo_exame_ocupacional (id_esoc_tipo_exame_ocupacional, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '9', 'Exame médico demissional');
INSERT INTO esoc_utiliza_epc (id_esoc_utiliza_epc, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '0', 'Não se aplica');
INSERT INTO esoc_utiliza_epc (id_esoc_utiliza_epc, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '1', 'Não utilizado');
INSERT INTO esoc_utiliza_epc (id_esoc_utiliza_epc, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '2', 'Utilizado');
INSERT INTO classificacao_tributaria (id_classificacao_tributaria, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '01', 'Empresa enquadrada no regime de tributação Simples Nacional com tributação previdenciária substituída');
INSERT INTO classificacao_tributaria (id_classificacao_tributaria, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '02', 'Empresa enquadrada no regime de tributação Simples Nacional com tributação previdenciária não substituída');
INSERT INTO classificacao_tributaria (id_classificacao_tributaria, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '03', 'Empresa enquadrada no regime de tributação Simples Nacional com tributação previdenciária substituída e não substituída');
INSERT INTO classificacao_tributaria (id_classificacao_tributaria, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '04', 'MEI - Micro Empreendedor Individual');
INSERT INTO classificacao_tributaria (id_classificacao_tributaria, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '06', 'Agroindústria');
INSERT INTO classificacao_tributaria (id_classificacao_tributaria, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '07', 'Produtor Rural Pessoa Jurídica');
INSERT INTO classificacao_tributaria (id_classificacao_tributaria, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '08', 'Consórcio Simplificado de Produtores Rurais');
INSERT INTO classificacao_tributaria (id_classificacao_tributaria, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '09', 'Órgão Gestor de Mão de Obra');
INSERT INTO classificacao_tributaria (id_classificacao_tributaria, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '10', 'Entidade Sindical a que se refere a Lei 12.023/2009');
INSERT INTO classificacao_tributaria (id_classificacao_tributaria, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '11', 'Associação Desportiva que mantém Clube de Futebol Profissional');
INSERT INTO classificacao_tributaria (id_classificacao_tributaria, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '13', 'Banco, caixa econômica, sociedade de crédito, financiamento e investimento e demais empresas do § 1º do art. 22 da Lei 8.212/1991');
INSERT INTO classificacao_tributaria (id_classificacao_tributaria, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '14', 'Sindicatos em geral, exceto aquele classificado no código 10');
INSERT INTO classificacao_tributaria (id_classificacao_tributaria, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '21', 'Pessoa Física, exceto Segurado Especial');
INSERT INTO classificacao_tributaria (id_classificacao_tributaria, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '22', 'Segurado Especial, inclusive quando for empregador doméstico');
INSERT INTO classificacao_tributaria (id_classificacao_tributaria, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '60', 'Missão Diplomática ou Repartição Consular de carreira estrangeira');
INSERT INTO classificacao_tributaria (id_classificacao_tributaria, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '70', 'Empresa de que trata o Decreto 5.436/2005');
INSERT INTO classificacao_tributaria (id_classificacao_tributaria, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '80', 'Entidade Beneficente/Isenta de Tributos');
INSERT INTO classificacao_tributaria (id_classificacao_tributaria, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '85', 'Administração Direta da União, Estados, Distrito Federal e Municípios; Autarquias e Fundações Públicas');
INSERT INTO classificacao_tributaria (id_classificacao_tributaria, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '99', 'Pessoas Jurídicas em Geral');
-- CT-e and MDF-e: kinds of CT-e (tpCTe), kinds of service (tpServ), the layout version.
INSERT INTO tipo_cte (id_tipo_cte, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, 0, 'CT-e Normal');
INSERT INTO tipo_cte (id_tipo_cte, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, 1, 'CT-e de Complemento de Valores');
INSERT INTO tipo_cte (id_tipo_cte, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, 2, 'CT-e de Anulação');
INSERT INTO tipo_cte (id_tipo_cte, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, 3, 'CT-e Substituto');
INSERT INTO tipo_operacao_cte (id_tipo_operacao_cte, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '0', 'Normal');
INSERT INTO tipo_operacao_cte (id_tipo_operacao_cte, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '1', 'Subcontratação');
INSERT INTO tipo_operacao_cte (id_tipo_operacao_cte, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '2', 'Redespacho');
INSERT INTO tipo_operacao_cte (id_tipo_operacao_cte, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '3', 'Redespacho Intermediário');
INSERT INTO tipo_operacao_cte (id_tipo_operacao_cte, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '4', 'Serviço Vinculado a Multimodal');
INSERT INTO versao_manifesto_cte (id_versao_manifesto_cte, versao) VALUES (NEXT VALUE FOR hibernate_sequence, '3.00');
-- SPED: EFD ICMS/IPI layout versions and ECF layout versions.
INSERT INTO versao_sped_fiscal (id_versao_sped_fiscal, codigo, descricao, data_inicial) VALUES (NEXT VALUE FOR hibernate_sequence, '017', 'Versão 017', '2023-01-01');
INSERT INTO versao_sped_fiscal (id_versao_sped_fiscal, codigo, descricao, data_inicial) VALUES (NEXT VALUE FOR hibernate_sequence, '018', 'Versão 018', '2024-01-01');
INSERT INTO versao_sped_fiscal (id_versao_sped_fiscal, codigo, descricao, data_inicial) VALUES (NEXT VALUE FOR hibernate_sequence, '019', 'Versão 019', '2025-01-01');
INSERT INTO secf_versao (id_secf_versao, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '0010', 'Leiaute 10 (ano-calendário 2023)');
INSERT INTO secf_versao (id_secf_versao, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '0011', 'Leiaute 11 (ano-calendário 2024)');
-- NFS-e: kinds of RPS (ABRASF).
INSERT INTO tipo_rps (id_tipo_rps, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '1', 'Recibo Provisório de Serviços');
INSERT INTO tipo_rps (id_tipo_rps, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '2', 'RPS Nota Fiscal Conjugada (Mista)');
INSERT INTO tipo_rps (id_tipo_rps, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '3', 'Cupom');
-- NF-e: the condition of use of the correction letter (xCondUso).
INSERT INTO condicao_uso_evt_n_fe (id_condicao_uso_evt_n_fe, conteudo) VALUES (NEXT VALUE FOR hibernate_sequence, 'A Carta de Correcao e disciplinada pelo paragrafo 1o-A do art. 7o do Convenio S/N, de 15 de dezembro de 1970 e pode ser utilizada para regularizacao de erro ocorrido na emissao de documento fiscal, desde que o erro nao esteja relacionado com: I - as variaveis que determinam o valor do imposto tais como: base de calculo, aliquota, diferenca de preco, quantidade, valor da operacao ou da prestacao; II - a correcao de dados cadastrais que implique mudanca do remetente ou do destinatario; III - a data de emissao ou de saida.');
-- eSocial S-2220/S-2240: indication of the results, result of the ASO, use of individual protection.
INSERT INTO esoc_indicacao_resultados (id_esoc_indicacao_resultados, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '1', 'Normal');
INSERT INTO esoc_indicacao_resultados (id_esoc_indicacao_resultados, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '2', 'Alterado');
INSERT INTO esoc_indicacao_resultados (id_esoc_indicacao_resultados, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '3', 'Estável');
INSERT INTO esoc_indicacao_resultados (id_esoc_indicacao_resultados, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '4', 'Agravamento');
INSERT INTO esoc_resultado_aso (id_esoc_resultado_aso, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '1', 'Apto');
INSERT INTO esoc_resultado_aso (id_esoc_resultado_aso, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '2', 'Inapto');
INSERT INTO esoc_utiliza_epi (id_esoc_utiliza_epi, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '0', 'Não se aplica');
INSERT INTO esoc_utiliza_epi (id_esoc_utiliza_epi, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '1', 'Não utilizado');
INSERT INTO esoc_utiliza_epi (id_esoc_utiliza_epi, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '2', 'Utilizado');
-- EFD-Reinf: tax classification (the eSocial table 8 codes).
INSERT INTO reinf_classificacao_tributaria (id_reinf_classificacao_tributar, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '01', 'Empresa enquadrada no regime de tributação Simples Nacional com tributação previdenciária substituída');
INSERT INTO reinf_classificacao_tributaria (id_reinf_classificacao_tributar, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '02', 'Empresa enquadrada no regime de tributação Simples Nacional com tributação previdenciária não substituída');
INSERT INTO reinf_classificacao_tributaria (id_reinf_classificacao_tributar, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '03', 'Empresa enquadrada no regime de tributação Simples Nacional com tributação previdenciária substituída e não substituída');
INSERT INTO reinf_classificacao_tributaria (id_reinf_classificacao_tributar, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '04', 'MEI - Micro Empreendedor Individual');
INSERT INTO reinf_classificacao_tributaria (id_reinf_classificacao_tributar, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '06', 'Agroindústria');
INSERT INTO reinf_classificacao_tributaria (id_reinf_classificacao_tributar, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '07', 'Produtor Rural Pessoa Jurídica');
INSERT INTO reinf_classificacao_tributaria (id_reinf_classificacao_tributar, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '08', 'Consórcio Simplificado de Produtores Rurais');
INSERT INTO reinf_classificacao_tributaria (id_reinf_classificacao_tributar, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '09', 'Órgão Gestor de Mão de Obra');
INSERT INTO reinf_classificacao_tributaria (id_reinf_classificacao_tributar, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '10', 'Entidade Sindical a que se refere a Lei 12.023/2009');
INSERT INTO reinf_classificacao_tributaria (id_reinf_classificacao_tributar, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '11', 'Associação Desportiva que mantém Clube de Futebol Profissional');
INSERT INTO reinf_classificacao_tributaria (id_reinf_classificacao_tributar, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '13', 'Banco, caixa econômica, sociedade de crédito, financiamento e investimento e demais empresas do § 1º do art. 22 da Lei 8.212/1991');
INSERT INTO reinf_classificacao_tributaria (id_reinf_classificacao_tributar, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '14', 'Sindicatos em geral, exceto aquele classificado no código 10');
INSERT INTO reinf_classificacao_tributaria (id_reinf_classificacao_tributar, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '21', 'Pessoa Física, exceto Segurado Especial');
INSERT INTO reinf_classificacao_tributaria (id_reinf_classificacao_tributar, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '22', 'Segurado Especial, inclusive quando for empregador doméstico');
INSERT INTO reinf_classificacao_tributaria (id_reinf_classificacao_tributar, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '60', 'Missão Diplomática ou Repartição Consular de carreira estrangeira');
INSERT INTO reinf_classificacao_tributaria (id_reinf_classificacao_tributar, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '70', 'Empresa de que trata o Decreto 5.436/2005');
INSERT INTO reinf_classificacao_tributaria (id_reinf_classificacao_tributar, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '80', 'Entidade Beneficente/Isenta de Tributos');
INSERT INTO reinf_classificacao_tributaria (id_reinf_classificacao_tributar, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '85', 'Administração Direta da União, Estados, Distrito Federal e Municípios; Autarquias e Fundações Públicas');
INSERT INTO reinf_classificacao_tributaria (id_reinf_classificacao_tributar, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '99', 'Pessoas Jurídicas em Geral');
-- ECF: indicator of revenue recognition; MDF-e: kinds of carrier (tpTransp).
INSERT INTO secf_ind_recon_rec (id_secf_ind_recon_rec, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '1', 'Regime de Caixa');
INSERT INTO secf_ind_recon_rec (id_secf_ind_recon_rec, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '2', 'Regime de Competência');
INSERT INTO tipo_transportador_md_fe (id_tipo_transportador_md_fe, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, 1, 'Empresa de Transporte de Cargas - ETC');
INSERT INTO tipo_transportador_md_fe (id_tipo_transportador_md_fe, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, 2, 'Transportador Autônomo de Cargas - TAC');
INSERT INTO tipo_transportador_md_fe (id_tipo_transportador_md_fe, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, 3, 'Cooperativa de Transporte de Cargas - CTC');
COMMIT;

-- The contact wall lists the users' sectors and the contacts' statuses, which no screen of the
-- menu registers: one of each, the seed user in that sector.
INSERT INTO setor_usuario (id_setor_usuario) VALUES (NEXT VALUE FOR hibernate_sequence);
UPDATE usuario SET id_setor_usuario = (SELECT MIN(id_setor_usuario) FROM setor_usuario) WHERE id_setor_usuario IS NULL;
INSERT INTO status_rel_pessoa_contato (id_status_rel_pessoa_contato) VALUES (NEXT VALUE FOR hibernate_sequence);
COMMIT;

-- Sales, purchasing, stock and people
-- The states of a purchase order (open, closed, cancelled), which the purchase orders made from
-- a quotation take and no screen registers.
INSERT INTO status_ordem_compra (id_status_ordem_compra, status) VALUES (NEXT VALUE FOR hibernate_sequence, 0);
INSERT INTO status_ordem_compra (id_status_ordem_compra, status) VALUES (NEXT VALUE FOR hibernate_sequence, 1);
INSERT INTO status_ordem_compra (id_status_ordem_compra, status) VALUES (NEXT VALUE FOR hibernate_sequence, 2);
-- The item types of the SPED fiscal layout (register 0200, TIPO_ITEM).
INSERT INTO tipo_item_sped (id_tipo_item_sped, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '00', 'Mercadoria para Revenda');
INSERT INTO tipo_item_sped (id_tipo_item_sped, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '01', 'Matéria-prima');
INSERT INTO tipo_item_sped (id_tipo_item_sped, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '02', 'Embalagem');
INSERT INTO tipo_item_sped (id_tipo_item_sped, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '03', 'Produto em Processo');
INSERT INTO tipo_item_sped (id_tipo_item_sped, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '04', 'Produto Acabado');
INSERT INTO tipo_item_sped (id_tipo_item_sped, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '05', 'Subproduto');
INSERT INTO tipo_item_sped (id_tipo_item_sped, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '06', 'Produto Intermediário');
INSERT INTO tipo_item_sped (id_tipo_item_sped, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '07', 'Material de Uso e Consumo');
INSERT INTO tipo_item_sped (id_tipo_item_sped, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '08', 'Ativo Imobilizado');
INSERT INTO tipo_item_sped (id_tipo_item_sped, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '09', 'Serviços');
INSERT INTO tipo_item_sped (id_tipo_item_sped, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '10', 'Outros insumos');
INSERT INTO tipo_item_sped (id_tipo_item_sped, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '99', 'Outras');
COMMIT;

-- issue 24: the screens that the first commit opens, embeds, links to or checks rights on
-- The units of measure that a product is registered with; no screen of the menu registers them.
INSERT INTO unidade_medida (id_unidade_medida, sigla) VALUES (NEXT VALUE FOR hibernate_sequence, 'UN');
INSERT INTO unidade_medida (id_unidade_medida, sigla) VALUES (NEXT VALUE FOR hibernate_sequence, 'KG');
INSERT INTO unidade_medida (id_unidade_medida, sigla) VALUES (NEXT VALUE FOR hibernate_sequence, 'L');
INSERT INTO unidade_medida (id_unidade_medida, sigla) VALUES (NEXT VALUE FOR hibernate_sequence, 'M');
INSERT INTO unidade_medida (id_unidade_medida, sigla) VALUES (NEXT VALUE FOR hibernate_sequence, 'CX');
INSERT INTO unidade_medida (id_unidade_medida, sigla) VALUES (NEXT VALUE FOR hibernate_sequence, 'PC');
-- The units of a CT-e's cargo quantity (the CT-e layout's cUnid); no screen registers them.
INSERT INTO unidade_medida_cte (id_unidade_medida_cte, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '00', 'M3');
INSERT INTO unidade_medida_cte (id_unidade_medida_cte, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '01', 'KG');
INSERT INTO unidade_medida_cte (id_unidade_medida_cte, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '02', 'TON');
INSERT INTO unidade_medida_cte (id_unidade_medida_cte, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '03', 'UNIDADE');
INSERT INTO unidade_medida_cte (id_unidade_medida_cte, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '04', 'LITROS');
INSERT INTO unidade_medida_cte (id_unidade_medida_cte, codigo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, '05', 'MMBTU');
COMMIT;
