package unnamed;

import java.io.IOException;

import javax.microedition.io.Connector;
import javax.microedition.io.Datagram;
import javax.microedition.io.DatagramConnection;

final class DatagramSender implements Runnable
{
	volatile boolean stopRequested;

	private DatagramConnection connection;

	private int maxRetries;

	private int retriesLeft;

	private NetworkLogger logger;

	DatagramSender(NetworkLogger logger)
	{
		this.logger = logger;
		this.stopRequested = false;
		this.connection = null;
		this.maxRetries = 3;
		this.retriesLeft = this.maxRetries;
	}

	private synchronized void open() throws IOException
	{
		if (connection == null)
		{
			// datagram connection 생성
			// 여기서부터 로깅을 찍으면 무한루프가 발생하게 됨, Logger에서 콜하지 않도록 함
			StringBuffer sb = new StringBuffer().append("Network log socket open : ").append(NetworkLogger.host).append(":").append(
					NetworkLogger.port);
			System.out.println(sb.toString());

			connection = (DatagramConnection) Connector.open(new StringBuffer().append("datagram://")
					.append(NetworkLogger.host)
					.append(":")
					.append(NetworkLogger.port)
					.toString());
		}
	}

	private synchronized void close()
	{
		if (connection != null)
		{
			try
			{
				connection.close();
			}
			catch (IOException ignore)
			{
			}
			connection = null;
		}
	}

	public final void run()
	{
		while (true)
		{
			// Waits on the NetworkLogger monitor, which send() notifies. Exits only when a stop
			// was requested and the queue is empty, closing the socket first.
			synchronized (logger)
			{
				// 보낼 메시지가 없는 경우
				if (NetworkLogger.getQueue().isEmpty())
				{
					// 할 일이 없다면 stop요청을 했는지 체크
					if (stopRequested)
					{
						// stop요청이 들어왔다면, 소켓을 닫고 스레드를 종료한다
						close();
						return;
					}

					// 메시지를 등록하기전까지 스레드를 기다린다
					try
					{
						logger.wait();
					}
					catch (InterruptedException e)
					{
						// just ignore
					}
				}
			}

			// 모든 메시지를 전송
			while (!NetworkLogger.getQueue().isEmpty())
			{
				// 하나의 메시지를 전송
				try
				{
					// 네트워크 socket 오픈
					open();

					byte[] bytes = (byte[]) NetworkLogger.getQueue().firstElement();
					// 전송 전에 큐에서 제거함. 예외가 나면 이 메시지는 전송되지 않고 버려짐
					NetworkLogger.getQueue().removeElementAt(0);

					// 메시지를 샌드
					Datagram datagram;
					datagram = connection.newDatagram(bytes.length);
					datagram.setData(bytes, 0, bytes.length);
					connection.send(datagram);

					// 메시지가 정상적으로 전송 되었으므로 일단 리트라이 횟수를 복구함
					retriesLeft = maxRetries;

					// 10ms정도 쉬고 다음 메시지를 보낸다
					try
					{
						Thread.sleep(10);
					}
					catch (InterruptedException e)
					{
					}
				}
				catch (IOException ex)
				{
					ex.printStackTrace();

					// 0.5초동안 기다린 후 다시 시도를 반복
					try
					{
						Thread.sleep(500);
					}
					catch (InterruptedException e)
					{
					}

					// With maxRetries 3, the fourth consecutive failure drops the queue. Any
					// successful send restores the count.
					retriesLeft--;

					// 모든 메시지를 폐기하고 더 이상 로그 하지 않음
					if (retriesLeft < 0 || stopRequested)
					{
						NetworkLogger.getQueue().removeAllElements();
						// Setting stopRequested makes the outer loop close the socket and end the
						// thread on its next pass.
						stopRequested = true;
						break;
					}
				}
			} // loop
		} // loop
	}
}
